package com.caldebex.fotorsdk.widget.entity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.widget.AutoFitImageView;

/**
 * Preview of an effect's result: the result is shown, and a line sweeps across it uncovering the
 * result from under the original picture.
 */
public class FeatureEffectPreView extends AutoFitImageView {

    /** The line sweeps from left to right. */
    public static final int MODE_HORIZONTAL = 0;
    /** The line sweeps from top to bottom. */
    public static final int MODE_VERTICAL = 1;
    private static final long SWEEP_DURATION = 1200;

    private Bitmap sourceBitmap;
    private Bitmap resultBitmap;
    private int mode;
    private float sweep = 1f;
    private ValueAnimator animator;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showOrig;
    private boolean touchable = true;

    public FeatureEffectPreView(Context context) {
        this(context, null);
    }

    public FeatureEffectPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(3f);
    }

    public void showEffect(Bitmap source, Bitmap result) {
        showEffect(source, result, MODE_HORIZONTAL);
    }

    public void showEffect(Bitmap source, Bitmap result, int mode) {
        this.sourceBitmap = source;
        this.resultBitmap = result;
        this.mode = mode;
        this.showOrig = false;
        setImageBitmap(result, false);
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SWEEP_DURATION);
        animator.addUpdateListener(a -> {
            sweep = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** As showEffect(source, result, mode), starting on the original picture when showOrig is true. */
    public void showEffect(Bitmap source, Bitmap result, int mode, boolean showOrig) {
        showEffect(source, result, mode);
        setShowOrig(showOrig);
    }

    /** Shows the original picture (true) or the result (false); the sweep is only drawn over the result. */
    public void setShowOrig(boolean showOrig) {
        this.showOrig = showOrig;
        Bitmap shown = showOrig ? sourceBitmap : resultBitmap;
        if (shown != null) {
            setImageBitmap(shown, false);
        }
        invalidate();
    }

    /** With false the view takes no touches (no zoom or drag). */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /** Drops both pictures and stops the sweep, as for a recycled list item. */
    public void clear() {
        if (animator != null) animator.cancel();
        sourceBitmap = null;
        resultBitmap = null;
        showOrig = false;
        sweep = 1f;
        setImageDrawable(null);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return touchable && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showOrig || sourceBitmap == null || resultBitmap == null || sourceBitmap.isRecycled() || sweep >= 1f) {
            return;
        }
        RectF bounds = new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.mapRect(bounds);
        canvas.save();
        float line;
        if (mode == MODE_VERTICAL) {
            line = bounds.top + bounds.height() * sweep;
            canvas.clipRect(bounds.left, line, bounds.right, bounds.bottom);
        } else {
            line = bounds.left + bounds.width() * sweep;
            canvas.clipRect(line, bounds.top, bounds.right, bounds.bottom);
        }
        // The original may be smaller than the result (e.g. before upscaling): draw it over the
        // result's whole area.
        canvas.concat(matrix);
        canvas.scale((float) resultBitmap.getWidth() / sourceBitmap.getWidth(),
                (float) resultBitmap.getHeight() / sourceBitmap.getHeight());
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        canvas.restore();
        if (mode == MODE_VERTICAL) {
            canvas.drawLine(bounds.left, line, bounds.right, line, linePaint);
        } else {
            canvas.drawLine(line, bounds.top, line, bounds.bottom, linePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.end();
    }
}
