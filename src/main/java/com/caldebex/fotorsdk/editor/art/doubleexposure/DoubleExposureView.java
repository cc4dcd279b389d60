package com.caldebex.fotorsdk.editor.art.doubleexposure;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Canvas of the double-exposure art screen: the chosen texture, moved and scaled with the fingers,
 * shows through the person mask. The texture matrix and sizes are what the save step replays on
 * the full-size image.
 */
public class DoubleExposureView extends View {

    /** Told when a gesture changed the texture, so the screen knows its result must be redrawn. */
    public interface Callback {
        void markNeedsRefresh();
    }

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix textureMatrix = new Matrix();
    private final Matrix maskMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;

    private Bitmap textureBitmap;
    private Bitmap maskBitmap;
    private Callback callback;
    private float bottomMargin;
    private float lastX;
    private float lastY;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public DoubleExposureView(Context context) {
        this(context, null);
    }

    public DoubleExposureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                textureMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                onTextureMoved();
                return true;
            }
        });
    }

    public void setCallBack(Callback callback) {
        this.callback = callback;
    }

    /** Space the footer panel covers at the bottom; the canvas is the view less this strip. */
    public void setBottomMargin(float bottomMargin) {
        this.bottomMargin = bottomMargin;
        requestLayout();
    }

    public int getCanvasWidth() {
        return getWidth();
    }

    public int getCanvasHeight() {
        return Math.max(0, (int) (getHeight() - bottomMargin));
    }

    public Matrix getTextureMatrix() {
        return textureMatrix;
    }

    public int getTextureBitmapWidth() {
        return textureBitmap == null ? 0 : textureBitmap.getWidth();
    }

    public int getTextureBitmapHeight() {
        return textureBitmap == null ? 0 : textureBitmap.getHeight();
    }

    /**
     * The person mask, fitted and centred on the canvas as the photo is; only its opaque part
     * shows the texture. A null mask shows the whole texture.
     */
    public void setMosaic(Bitmap mask, boolean refresh) {
        this.maskBitmap = mask;
        if (refresh && callback != null) {
            callback.markNeedsRefresh();
        }
        invalidate();
    }

    /**
     * Shows a new texture. With resetMatrix (or on the first load) the texture is centred and
     * scaled to cover the canvas; otherwise it keeps the current placement.
     */
    public void setBitmap(Bitmap bitmap, boolean resetMatrix, boolean initialLoad) {
        this.textureBitmap = bitmap;
        if ((resetMatrix || initialLoad) && bitmap != null) {
            fitTexture();
        }
        invalidate();
    }

    private void fitTexture() {
        textureMatrix.reset();
        int canvasWidth = getCanvasWidth();
        int canvasHeight = getCanvasHeight();
        if (textureBitmap == null || canvasWidth == 0 || canvasHeight == 0) {
            return;
        }
        float scale = Math.max(canvasWidth / (float) textureBitmap.getWidth(),
                canvasHeight / (float) textureBitmap.getHeight());
        textureMatrix.postScale(scale, scale);
        textureMatrix.postTranslate((canvasWidth - textureBitmap.getWidth() * scale) / 2f,
                (canvasHeight - textureBitmap.getHeight() * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 && oldh == 0) {
            fitTexture();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textureBitmap == null) {
            return;
        }
        int canvasWidth = getCanvasWidth();
        int canvasHeight = getCanvasHeight();
        int layer = canvas.saveLayer(0, 0, canvasWidth, canvasHeight, null);
        if (maskBitmap != null) {
            maskMatrix.setRectToRect(new RectF(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight()),
                    new RectF(0, 0, canvasWidth, canvasHeight), Matrix.ScaleToFit.CENTER);
            // The mask is fitted like the photo; the strips beside it show no texture.
            RectF maskRect = new RectF(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
            maskMatrix.mapRect(maskRect);
            canvas.clipRect(maskRect);
        }
        canvas.drawBitmap(textureBitmap, textureMatrix, bitmapPaint);
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, maskMatrix, maskPaint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                if (!scaleDetector.isInProgress()) {
                    textureMatrix.postTranslate(x - lastX, y - lastY);
                    onTextureMoved();
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // The finger that lifted hands the drag to another one still down.
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == activePointerId) {
                    int newIndex = upIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return textureBitmap != null;
    }

    private void onTextureMoved() {
        if (callback != null) {
            callback.markNeedsRefresh();
        }
        invalidate();
    }
}
