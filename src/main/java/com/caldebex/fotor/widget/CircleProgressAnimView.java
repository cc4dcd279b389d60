/*
 * Draws a circular loading indicator: a faint full ring with a 45-degree arc that spins without
 * end. startProgress turns the spinner into an arc that grows from the spin's last position to a
 * full circle and then notifies a listener. The flags spinning, spinEnabled and progressing choose
 * what onDraw draws. startSpin, stopSpin and startProgress set those flags, and attaching to a
 * window or a visibility change calls startSpin or stopSpin. Both animations only supply numbers;
 * onDraw turns them into angles and, while spinning, schedules its own next frame.
 */
package com.caldebex.fotor.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.caldebex.photoeffectstudio.R;

public class CircleProgressAnimView extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;
    private RectF rect;
    private float strokeWidth;
    private int spinDuration;
    private int progressDuration;
    private int startAngle;
    private int color;

    private Animation spinAnimation;

    private Transformation transformation;

    /**
     * The spin is drawn only while both this and spinning are true; startProgress clears both.
     */
    private boolean spinEnabled = true;

    private boolean spinning;

    /**
     * Start angle of the last spinning frame, reused as the fixed start of the progress arc so it
     * grows from where the spinner stopped; it is 0 if no spin frame was drawn.
     */
    private float sweepStart;

    private boolean progressing;
    /**
     * Fraction from 0 to 1, written by progressAnimator updates.
     */
    private float progress;

    private ValueAnimator progressAnimator;

    private ProgressCompleteListener listener;

    public CircleProgressAnimView(Context context) {
        super(context);
        readAttributes(context, null, 0, 0);
    }

    public CircleProgressAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
    }

    public CircleProgressAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public CircleProgressAnimView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Scales only the alpha channel; opaque black with 0.6 gives alpha round(255*0.6) = 153.
     */
    private int withAlpha(final int color, final float alpha) {
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Defaults are a 2dp stroke, black, 500 ms per revolution, 300 ms of progress and a 45-degree
     * start; the ring paint uses the same colour at 60% of its alpha.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        rect = new RectF();
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressAnimView, defStyleAttr, defStyleRes);
        try {
            strokeWidth = a.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
            color = a.getColor(4, Color.BLACK);
            spinDuration = a.getInteger(0, 500);
            progressDuration = a.getInteger(3, 300);
            startAngle = a.getInteger(2, 45);
        } finally {
            a.recycle();
        }
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(withAlpha(color, 0.6f));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }


    /**
     * Leaves spinning false, so after completion only the background ring is drawn until startSpin
     * runs again.
     */
    private void resetState() {
        spinEnabled = true;
        progressing = false;
    }

    /**
     * Drops any pending completion listener, so a spin started while progress runs means that
     * listener is never called.
     */
    void startSpin() {
        spinning = true;
        spinEnabled = true;
        progressing = false;
        listener = null;
        if (transformation == null) {
            transformation = new Transformation();
        }
        if (spinAnimation == null) {
            spinAnimation = new AlphaAnimation(0, 1.0f);
        } else {
            spinAnimation.reset();
        }
        spinAnimation.setRepeatMode(Animation.RESTART);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(spinDuration);
        spinAnimation.setInterpolator(new LinearInterpolator());
        // The animation's clock starts at the first getTransformation call in onDraw, not here.
        spinAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
        postInvalidate();
    }

    /**
     * Cancels any earlier progress animation and restarts the value at 0; the decelerate
     * interpolator makes the arc grow fast at first and slow near the end.
     */
    public void startProgress(ProgressCompleteListener listener) {
        this.listener = listener;
        progressing = true;
        spinning = false;
        spinEnabled = false;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float progress = (Float) animation.getAnimatedValue();
                CircleProgressAnimView.this.progress = progress;
                invalidate();
            }
        });
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.setDuration(progressDuration);
        progressAnimator.start();
    }

    /**
     * Clears every flag, so the next frame shows only the background ring and a running progress
     * never reports completion.
     */
    void stopSpin() {
        spinning = false;
        spinEnabled = false;
        progressing = false;
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSpin();
    }


    @Override
    @TargetApi(16)
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The full background ring is drawn in every state.
        canvas.drawOval(rect, backgroundPaint);
        if (spinning && spinEnabled) {
            final long time = getDrawingTime();
            spinAnimation.getTransformation(time, transformation);
            float scale = transformation.getAlpha();
            // E.g. 250 ms into a 500 ms revolution with startAngle 45, alpha 0.5 gives a 45-degree
            // arc from 225 to 270 degrees.
            final float start = startAngle + 360 * scale;
            sweepStart = start;
            canvas.drawArc(rect, start, 45, false, progressPaint);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                postInvalidate();
            }
        } else if (progressing) {
            // The sweep grows from the spinner's 45 degrees to 360; progress 0.5 gives 202.5.
            float sweepAngel = progress * 315.0f + 45.0f;
            canvas.drawArc(rect, sweepStart, sweepAngel, false, progressPaint);
            // Completion is detected only here, so the listener fires only if a frame is drawn
            // after progress reaches 1; resetState then clears progressing, so it fires once per
            // startProgress.
            if (progress >= 1.0f) {
                if (listener != null) {
                    listener.onProgressComplete(this);
                }
                resetState();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int minw = getSuggestedMinimumWidth();
        int w = getDefaultSize(minw, widthMeasureSpec);
        final int minh = getSuggestedMinimumHeight();
        int h = getDefaultSize(minh, heightMeasureSpec);
        // Forces a square of the smaller side; e.g. 120x100 becomes 100x100, and a 4px stroke
        // gives the rect (2,2)-(98,98).
        w = h = Math.min(w, h);
        setMeasuredDimension(w, h);

        rect.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, w - strokeWidth / 2, h - strokeWidth / 2);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility given may belong to an ancestor, so hiding a parent also stops the spin
        // and any progress.
        if (visibility == View.VISIBLE) {
            startSpin();
        } else {
            stopSpin();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Also applied on direct calls; making the view visible restarts the spin from the
        // beginning.
        if (visibility == View.VISIBLE) {
            startSpin();
        } else {
            stopSpin();
        }
    }

    /**
     * Receives the view once its progress arc has reached a full circle.
     */
    public interface ProgressCompleteListener {
        /**
         * called when progress completed.
         */
        void onProgressComplete(CircleProgressAnimView circleProgressAnimView);
    }
}
