/*
 * Draws a circular progress ring: a faint full circle in the progress colour at 30% of its alpha,
 * with an arc stroked on top. In indeterminate mode a fixed 45-degree arc spins once every 2000
 * ms, its angle taken from a repeating linear AlphaAnimation whose alpha (0 to 1) is read as a
 * fraction of a turn. In determinate mode the arc sweeps progress/maxProgress of 360 degrees from
 * startAngle. onMeasure sizes arcBounds, setProgress switches modes, and attach and visibility
 * changes start or stop the spin.
 */
package com.caldebex.fotorsdk.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.caldebex.fotorsdk.R;

public class CircleProgressBar extends View {

    private Paint progressPaint;
    // 背景色
    private Paint backgroundPaint;

    // 背景范围
    private RectF arcBounds;

    // 圆弧的宽度
    private float thickness = 4;
    /**
     * Kept within [minProgress, maxProgress] by setProgress.
     */
    private float progress = 0;

    private int minProgress = 0;
    private int maxProgress = 100;
    /**
     * Degrees; -90 is twelve o'clock. setProgress moves it to the spinner's last angle so the
     * determinate arc starts there.
     */
    private int startAngle = -90;
    private int progressColor = 0xFF444444;
    /**
     * Starts true, so the spinner runs until setProgress receives a value above zero.
     */
    private boolean indeterminate = true;
    private Transformation animationTransform;
    private boolean animating;
    private Animation alphaAnimation;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    /**
     * Multiplies only the alpha channel; for 0xFF444444 and 0.3 the alpha becomes 77 (255 × 0.3
     * rounded).
     */
    private int scaleAlpha(int color, float factor) {
        return Color.argb((int) Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.arcBounds = new RectF();
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);
        try {
            thickness = a.getDimension(R.styleable.CircleProgressBar_progressBarThickness, thickness);
            progress = a.getFloat(R.styleable.CircleProgressBar_progress, progress);
            progressColor = a.getInt(R.styleable.CircleProgressBar_progressbarColor, progressColor);
            minProgress = a.getInt(R.styleable.CircleProgressBar_min, minProgress);
            maxProgress = a.getInt(R.styleable.CircleProgressBar_max, maxProgress);
        } finally {
            // Runs even if reading an attribute throws.
            a.recycle();
        }

        // Init background color and thickness
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setColor(scaleAlpha(progressColor, 0.3f));
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setStrokeWidth(thickness);

        // Init progress color and thickness
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progressPaint.setColor(progressColor);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(thickness);
    }

    void startAnimation() {
        // In determinate mode no animation is set up and only a redraw is posted.
        if (indeterminate) {
            if (animationTransform == null) {
                animationTransform = new Transformation();
            }


            if (alphaAnimation == null) {
                this.alphaAnimation = new AlphaAnimation(0f, 1f);
            } else {
                // Reuses the existing animation so the spin restarts from zero.
                alphaAnimation.reset();
            }

            animating = true;
            alphaAnimation.setRepeatMode(Animation.RESTART);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setDuration(2000);
            alphaAnimation.setInterpolator(new LinearInterpolator());
            // Start time -1 makes the first getTransformation call in onDraw fix the start time.
            alphaAnimation.setStartTime(-1);
        }
        postInvalidate();
    }

    /**
     * onDraw stops reposting frames once this flag is false.
     */
    void stopAnimation() {
        animating = false;
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Begin with a full circle background canvas.
        canvas.drawOval(arcBounds, this.backgroundPaint);
        if (animating && indeterminate) {
            final long time = getDrawingTime();
            // The alpha rises linearly from 0 to 1 over each 2000 ms cycle.
            alphaAnimation.getTransformation(time, animationTransform);
            final float standardSwoopDegrees = 45;

            // Maps the alpha to a start angle from -90 to 270; at 500 ms the alpha is 0.25, giving
            // 0, three o'clock.
            float offset = -90f + (360f * animationTransform.getAlpha());

            float currentProgress = standardSwoopDegrees;
            canvas.drawArc(arcBounds, offset, currentProgress, false, this.progressPaint);
            // Requesting the next frame from inside onDraw keeps the spin going while animating
            // stays true.
            if (Build.VERSION.SDK_INT >= 16)
                postInvalidateOnAnimation();
            else
                postInvalidate();
        } else {
            // Determinate progress arc starting at startAngle.
            final float part1Initial = (progress * 360) / maxProgress;
            canvas.drawArc(arcBounds, startAngle, part1Initial, false, this.progressPaint);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        // Basic logic to draw a square amongst all scenarios
        int viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Takes the smaller side so the view is square.
        int size = Math.min(viewWidth, viewHeight);

        setMeasuredDimension(size, size);
        // Insets by half the stroke width so the stroke stays inside the view; size 100 with
        // thickness 4 gives bounds 2 to 98.
        this.arcBounds.set(0 + this.thickness / 2, 0 + this.thickness / 2, Float.valueOf(size) - this.thickness / 2, Float.valueOf(size) - this.thickness / 2);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            this.startAnimation();
        } else {
            this.stopAnimation();
        }
    }

    public void setProgress(float progress) {

        // Any positive value switches to determinate mode; zero or less goes back to spinning.
        if (progress > 0f) {
            if (indeterminate && animating) {
                // Freezes the arc at the spinner's current angle; an alpha of 0.5 gives startAngle
                // 90.
                float realRotateProgress = 360f * animationTransform.getAlpha();
                startAngle = (int) (-90f + realRotateProgress);
            } else {
                startAngle = -90;
            }
            indeterminate = false;
            stopAnimation();
        } else {
            indeterminate = true;
            startAnimation();
        }
        // Clamped after the mode is chosen, so a value below minProgress still counts as positive
        // if it is above zero.
        if (progress < minProgress) {
            progress = minProgress;
        }
        this.progress = progress > maxProgress ? maxProgress : progress;
        this.invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            this.startAnimation();
        } else {
            this.stopAnimation();
        }
    }
}
