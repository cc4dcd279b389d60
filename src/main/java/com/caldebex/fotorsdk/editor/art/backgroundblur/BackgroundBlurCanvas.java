package com.caldebex.fotorsdk.editor.art.backgroundblur;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.caldebex.fotorsdk.editor.art.LongPressView;

/**
 * Background blur preview: the (blurred) background with the cut-out person drawn over it, both
 * fitted into the view above the bottom margin. A long press shows the original picture; after a
 * cutout the original fades out over the result.
 */
public class BackgroundBlurCanvas extends LongPressView {

    public Bitmap mBackgroundBitmap;
    private Bitmap personBitmap;
    private Bitmap sourceBitmap;
    private Bitmap fadeBitmap;
    private boolean fromFocus;
    private int bottomMargin;
    private int overlayAlpha = 255;
    private final Matrix drawMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public BackgroundBlurCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroundBlurCanvas(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The source picture; it is also the background until a blurred one replaces it. */
    public void applyBackgroundBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        mBackgroundBitmap = bitmap;
        invalidate();
    }

    public void replaceBackgroundBitmap(Bitmap bitmap) {
        mBackgroundBitmap = bitmap;
        invalidate();
    }

    public Bitmap getPersonBitmap() {
        return personBitmap;
    }

    public void setPersonBitmap(Bitmap bitmap) {
        personBitmap = bitmap;
        invalidate();
    }

    /** Shows original over the result and fades it away. */
    public void startFadeOut(Bitmap original) {
        fadeBitmap = original;
        ValueAnimator animator = ValueAnimator.ofInt(255, 0);
        animator.setDuration(1000);
        animator.setStartDelay(200);
        animator.addUpdateListener(new BlurAnimatorUpdateListener(this));
        animator.start();
    }

    static void onAlphaAnimationUpdate(BackgroundBlurCanvas canvas, ValueAnimator animator) {
        canvas.overlayAlpha = (int) animator.getAnimatedValue();
        if (canvas.overlayAlpha <= 0) {
            canvas.fadeBitmap = null;
        }
        canvas.invalidate();
    }

    /** Whether the feature was opened from the focus entry. */
    public void setFromFocus(boolean fromFocus) {
        this.fromFocus = fromFocus;
    }

    public boolean isFromFocus() {
        return fromFocus;
    }

    public void setMBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        checkEvent2(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap base = mBackgroundBitmap != null ? mBackgroundBitmap : sourceBitmap;
        if (base == null || base.isRecycled()) {
            return;
        }
        fitMatrix(base);
        if (showLongPress && sourceBitmap != null && !sourceBitmap.isRecycled()) {
            canvas.drawBitmap(sourceBitmap, drawMatrix, bitmapPaint);
            return;
        }
        canvas.drawBitmap(base, drawMatrix, bitmapPaint);
        if (personBitmap != null && !personBitmap.isRecycled()) {
            canvas.drawBitmap(personBitmap, scaledFor(personBitmap, base), bitmapPaint);
        }
        if (fadeBitmap != null && !fadeBitmap.isRecycled()) {
            int alpha = bitmapPaint.getAlpha();
            bitmapPaint.setAlpha(overlayAlpha);
            canvas.drawBitmap(fadeBitmap, scaledFor(fadeBitmap, base), bitmapPaint);
            bitmapPaint.setAlpha(alpha);
        }
    }

    /** Fits base centred into the view above the bottom margin. */
    private void fitMatrix(Bitmap base) {
        float width = getWidth();
        float height = getHeight() - bottomMargin;
        drawMatrix.reset();
        if (width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min(width / base.getWidth(), height / base.getHeight());
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate((width - base.getWidth() * scale) / 2f, (height - base.getHeight() * scale) / 2f);
    }

    /** The draw matrix for a layer of another size than the base (a smaller preview, say). */
    private Matrix scaledFor(Bitmap layer, Bitmap base) {
        if (layer.getWidth() == base.getWidth() && layer.getHeight() == base.getHeight()) {
            return drawMatrix;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(base.getWidth() * 1f / layer.getWidth(), base.getHeight() * 1f / layer.getHeight());
        matrix.postConcat(drawMatrix);
        return matrix;
    }
}
