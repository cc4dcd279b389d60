/*
 * Draws two expanding, fading rings around a centred drawable and keeps them looping while the
 * view is attached and visible. startAnimation builds or resets two AlphaAnimations whose
 * interpolated alpha runs from 1 to maxScale and serves as a radius multiplier. onDraw samples
 * both animations each frame, derives stroke opacity and width from that scale, and posts another
 * frame while the animating flag is set. The second ring gets a one-time phase offset on its first
 * frame, onMeasure reserves room for the largest ring, and setFrame centres the drawable at its
 * intrinsic size.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;

import com.caldebex.fotorsdk.R;

public class RippleButton extends FotorButton {
    private float innerRadius = 32f;

    private Drawable drawable;

    private int innerStrokeWidth = 0;
    private int innerStrokeColor = Color.rgb(172, 151, 94);

    private Paint innerCirclePaint;

    private Paint accelerateRingPaint;
    private Paint linearRingPaint;

    private long duration = 3000;
    private float maxScale = 1.5f;
    private boolean animating;
    private Animation accelerateAnimation;
    private Animation linearAnimation;
    /**
     * Phase lead of the linear ring, fixed from the initial duration: 3000 ms * 0.4 = 1200 ms.
     */
    private long delayOffset = (long) (duration * 0.4f);
    private Transformation accelerateTransformation;
    private Transformation linearTransformation;
    /**
     * Upper bound of the ring opacity factor; onDraw computes (2 - scale) * 0.8, which is 0.8 at
     * scale 1 and 0.4 at scale 1.5.
     */
    private float strokeScale = 0.8f;
    /**
     * Set by startAnimation so onDraw applies the phase offset to the linear ring exactly once, on
     * the frame where its start time is fixed.
     */
    private boolean firstFrame;

    public RippleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);


        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The field defaults are in dp and are converted to pixels here so they can act as
        // fallbacks for the dimension attributes, which are read already in pixels.
        innerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, innerRadius, metrics);
        innerStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, innerStrokeWidth, metrics);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleButton);
        innerRadius = typedArray.getDimension(R.styleable.RippleButton_fotor_RpbInnerRadius, innerRadius);
        innerStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.RippleButton_fotor_PpbInnerStrokeWidth, innerStrokeWidth);

        drawable = typedArray.getDrawable(R.styleable.RippleButton_fotor_RpbImageSrc);
        innerStrokeColor = typedArray.getColor(R.styleable.RippleButton_fotor_RpbInnerStrokeColor, innerStrokeColor);

        typedArray.recycle();

        // The ring paints copy the inner stroke colour and width, and the linear ring paint is a
        // copy of the accelerate one, so both start identical and are then changed independently
        // in onDraw.
        innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerCirclePaint.setStrokeWidth(innerStrokeWidth);
        innerCirclePaint.setStyle(Paint.Style.STROKE);
        innerCirclePaint.setColor(innerStrokeColor);

        accelerateRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accelerateRingPaint.setStyle(Paint.Style.STROKE);
        accelerateRingPaint.setColor(innerStrokeColor);
        accelerateRingPaint.setStrokeWidth(innerStrokeWidth);

        linearRingPaint = new Paint(accelerateRingPaint);
    }

    void startAnimation() {
        // Nothing starts while hidden; setVisibility and onVisibilityChanged call this again once
        // the view becomes VISIBLE.
        if (getVisibility() != VISIBLE) {
            return;
        }
        // Transformations and animations are created on the first call and reset on later ones, so
        // a repeated start restarts both rings from the beginning without allocating new objects.
        if (accelerateTransformation == null) {
            accelerateTransformation = new Transformation();
        } else {
            accelerateTransformation.clear();
        }

        if (accelerateAnimation == null) {
            // AlphaAnimation serves only as a timed float source: its interpolated alpha goes from
            // 1 to maxScale (1.5 by default), and onDraw reads it as the ring's radius multiplier.
            accelerateAnimation = new AlphaAnimation(1f, maxScale);
        } else {
            accelerateAnimation.reset();
        }

        if (linearTransformation == null) {
            linearTransformation = new Transformation();
        } else {
            linearTransformation.clear();
        }

        if (linearAnimation == null) {
            linearAnimation = new AlphaAnimation(1f, maxScale);
        } else {
            linearAnimation.reset();
        }

        animating = true;
        firstFrame = true;

        accelerateAnimation.setRepeatMode(Animation.RESTART);
        accelerateAnimation.setRepeatCount(Animation.INFINITE);
        accelerateAnimation.setDuration(duration);
        accelerateAnimation.setInterpolator(new AccelerateInterpolator());
        // START_ON_FIRST_FRAME makes the animation take its start time from the first
        // getTransformation call in onDraw.
        accelerateAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);

        linearAnimation.setRepeatMode(Animation.RESTART);
        linearAnimation.setRepeatCount(Animation.INFINITE);
        linearAnimation.setDuration(duration);
        linearAnimation.setInterpolator(new LinearInterpolator());
        linearAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
        // Requests a redraw so that onDraw runs and the frame loop begins.
        postInvalidate();
    }

    void stopAnimation() {
        // Once this is false, onDraw stops posting further frames, so the next redraw ends the
        // loop and draws only the drawable.
        animating = false;
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float centerX = getWidth() * 0.5f;
        final float centerY = getHeight() * 0.5f;

        // Both rings are sampled against the same drawing time, which keeps their relative phase
        // fixed.
        long time = getDrawingTime();

        if (animating) {

            accelerateAnimation.getTransformation(time, accelerateTransformation);
            float scale = accelerateTransformation.getAlpha();
            // Opacity and stroke width shrink as the ring grows: at scale 1.25, alpha = 0.75 * 0.8
            // = 0.6, giving a paint alpha of 153 and 60% of innerStrokeWidth.
            float alpha = (2f - scale) * strokeScale;
            accelerateRingPaint.setAlpha((int) (255f * alpha));
            accelerateRingPaint.setStrokeWidth(innerStrokeWidth * alpha);
            canvas.drawCircle(centerX, centerY, scale * innerRadius, accelerateRingPaint);

            if (firstFrame) {
                // Re-arming the start time and passing a time 1200 ms earlier puts the linear
                // ring's first sample 40% into its cycle, at scale 1 + 0.4 * 0.5 = 1.2, and the
                // ring stays that far ahead on later frames.
                linearAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
                time -= (delayOffset);
                firstFrame = false;
            }

            linearAnimation.getTransformation(time, linearTransformation);
            float scale2 = linearTransformation.getAlpha();
            float alpha2 = (2f - scale2) * strokeScale;
            linearRingPaint.setAlpha((int) (255f * alpha2));
            linearRingPaint.setStrokeWidth(innerStrokeWidth * alpha2);
            canvas.drawCircle(centerX, centerY, scale2 * innerRadius, linearRingPaint);

            // Schedules the next frame for the next display refresh, which keeps the loop running
            // while animating is true.
            postInvalidateOnAnimation();
        }

        // The drawable is drawn last so it sits on top of both rings, using the bounds set in
        // setFrame.
        if (drawable != null) {
            drawable.draw(canvas);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // Reserves room for the largest ring diameter: with a 64 px radius and maxScale 1.5 that
        // is 64 * 2 * 1.5 = 192 px plus padding, and the result never drops below the superclass
        // measurement.
        final int customWidth = (int) (innerRadius * 2f * maxScale) + getPaddingLeft() + getPaddingRight();
        final int customHeight = (int) (innerRadius * 2f * maxScale) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(Math.max(customWidth, width), Math.max(customHeight, height));
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean b2 = super.setFrame(l, t, r, b);
        if (drawable != null) {
            // Centres the drawable at its intrinsic size: in a 200 px wide view, a 48 px wide
            // drawable gets left 76 and right 124.
            final int displayRadius = drawable.getIntrinsicWidth();
            final int displayRadius2 = drawable.getIntrinsicHeight();
            final int width = getWidth();
            final int height = getHeight();
            Rect rect = new Rect();

            rect.left = (int) ((width - displayRadius) * 0.5f);
            rect.top = (int) ((height - displayRadius2) * 0.5f);
            rect.right = rect.left + displayRadius;
            rect.bottom = rect.top + displayRadius2;

            drawable.setBounds(rect);
        }
        return b2;
    }

    public void setInnerCircleColor(int color) {
        this.innerStrokeColor = color;
        innerCirclePaint.setColor(color);
    }

    public void setInnerCircleStrokeWidth(int width) {
        this.innerStrokeWidth = width;
        innerCirclePaint.setStrokeWidth(width);
    }

    public void setInnerRadius(float radius) {
        this.innerRadius = radius;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }
}
