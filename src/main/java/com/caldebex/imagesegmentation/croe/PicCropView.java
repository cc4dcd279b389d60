/*
 * Fits a crop frame of the given width:height ratio as the largest such rectangle centred in the
 * padded view, and keeps one matrix that maps bitmap pixels to view coordinates. setBitmap,
 * setRatio and onSizeChanged all reset that matrix through layoutCrop so the image just covers the
 * frame, centred on it; drags and pinches then change the matrix, and keepCovered pulls it back
 * after each step. onDraw paints the image through the matrix, darkens the four bands around the
 * frame and draws colCount - 1 and rowCount - 1 grid lines. getCropParams passes the matrix,
 * frame, image bounds, counts and ratio to CropParams2.
 */
package com.caldebex.imagesegmentation.croe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.tradplus.ads.CropParams2;

/**
 * Grid-split crop view: shows the image, a crop frame of the chosen ratio in the middle and the
 * rows-by-columns grid inside it. The image is moved by dragging and scaled by pinching, and
 * always covers the frame. Rows and columns run from 1 to 6 and start at 3.
 */
public class PicCropView extends View {

    private static final int MIN_COUNT = 1;
    private static final int MAX_COUNT = 6;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Matrix matrix = new Matrix();
    /**
     * The bitmap's own bounds in pixels, from 0,0; mapping them through the matrix gives where the
     * image lies on screen.
     */
    private final RectF imageRect = new RectF();
    /**
     * The frame in view coordinates; empty until layoutCrop runs with a positive size.
     */
    private final RectF cropRect = new RectF();
    private final ScaleGestureDetector scaleDetector;

    private Bitmap bitmap;
    private float ratio = 1f;
    private int rowCount = 3;
    private int colCount = 3;
    /**
     * The last pointer position, so each move applies only the change since the previous event.
     */
    private float lastX;
    private float lastY;

    public PicCropView(Context context) {
        this(context, null);
    }

    public PicCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        gridPaint.setColor(Color.WHITE);
        gridPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the focus point keeps the spot between the fingers still;
                // keepCovered then undoes any zoom that would leave part of the frame bare.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepCovered();
                invalidate();
                return true;
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Set before layoutCrop, which computes the cover scale from it.
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        layoutCrop();
    }

    /** The crop frame's width:height ratio; the image is fitted to the new frame again. */
    public void setRatio(float ratio) {
        // A ratio of zero or less keeps the old one, but the layout still reruns and resets any
        // pan or zoom.
        if (ratio > 0) this.ratio = ratio;
        layoutCrop();
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColCount() {
        return colCount;
    }

    public void addRow() {
        // The counts only change the grid drawn and the values of getCropParams; at 6, addRow
        // leaves 6.
        rowCount = Math.min(MAX_COUNT, rowCount + 1);
        invalidate();
    }

    public void removeRow() {
        rowCount = Math.max(MIN_COUNT, rowCount - 1);
        invalidate();
    }

    public void addColumn() {
        colCount = Math.min(MAX_COUNT, colCount + 1);
        invalidate();
    }

    public void removeColumn() {
        colCount = Math.max(MIN_COUNT, colCount - 1);
        invalidate();
    }

    /** True once an image is shown in a laid-out frame. */
    public boolean isCropReady() {
        return bitmap != null && !cropRect.isEmpty();
    }

    public CropParams2 getCropParams() {
        return new CropParams2(matrix, cropRect, imageRect, rowCount, colCount, ratio);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change lays the frame out again and resets the user's pan and zoom.
        layoutCrop();
    }

    /** Centres the largest frame of the ratio in the view and scales the image to cover it. */
    private void layoutCrop() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before the first layout the size is 0, so a bitmap set early stays unplaced until
        // onSizeChanged.
        if (w <= 0 || h <= 0) return;
        // Width-first, then height-bound: in a 1000 x 800 area, ratio 0.5 gives ch 2000, which
        // exceeds 800, so the frame becomes 400 x 800.
        float cw = w, ch = w / ratio;
        if (ch > h) {
            ch = h;
            cw = h * ratio;
        }
        float left = getPaddingLeft() + (w - cw) / 2f, top = getPaddingTop() + (h - ch) / 2f;
        cropRect.set(left, top, left + cw, top + ch);
        if (bitmap != null) {
            // The larger scale makes the image cover the frame rather than fit in it: a 1000 x
            // 1000 image in a 400 x 800 frame takes max(0.4, 0.8) = 0.8 and shows 800 x 800.
            float scale = Math.max(cw / imageRect.width(), ch / imageRect.height());
            matrix.setScale(scale, scale);
            // The translate comes after the scale, so it works in view pixels and puts the image's
            // centre on the frame's centre.
            matrix.postTranslate(cropRect.centerX() - imageRect.width() * scale / 2f,
                    cropRect.centerY() - imageRect.height() * scale / 2f);
        }
        invalidate();
    }

    /** Scales up and moves the image so that it covers the crop frame. */
    private void keepCovered() {
        RectF shown = new RectF();
        matrix.mapRect(shown, imageRect);
        float scale = Math.max(cropRect.width() / shown.width(), cropRect.height() / shown.height());
        // A factor above 1 means the image is narrower or shorter than the frame: a 300 px wide
        // image in a 400 px frame is enlarged by 1.33 about the frame's centre.
        if (scale > 1f) {
            matrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY());
            matrix.mapRect(shown, imageRect);
        }
        float dx = 0, dy = 0;
        // Once the image is at least as large as the frame, at most one edge per axis can fall
        // inside it, and that edge is moved onto the frame's edge.
        if (shown.left > cropRect.left) dx = cropRect.left - shown.left;
        else if (shown.right < cropRect.right) dx = cropRect.right - shown.right;
        if (shown.top > cropRect.top) dy = cropRect.top - shown.top;
        else if (shown.bottom < cropRect.bottom) dy = cropRect.bottom - shown.bottom;
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no bitmap the touch is not consumed and goes to the views underneath.
        if (bitmap == null) return false;
        // The detector sees every event first so it can follow a pinch and call onScale.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging pauses during a pinch or with several fingers, but the position is
                // still updated so the next drag step does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepCovered();
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the drag carries on from a remaining one: pointer 1 if
                // pointer 0 lifted, else pointer 0.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            default:
                break;
        }
        // Consuming ACTION_DOWN is what makes the later moves arrive here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropRect.isEmpty()) return;
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        // darken what lies outside the frame
        canvas.drawRect(0, 0, getWidth(), cropRect.top, maskPaint);
        // The top and bottom bands span the full width and the side bands only the frame's height,
        // so no area is darkened twice.
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, maskPaint);
        for (int i = 1; i < colCount; i++) {
            // A 600 px wide frame with 3 columns gets lines at 200 and 400 px from its left edge.
            float x = cropRect.left + cropRect.width() * i / colCount;
            canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
        }
        for (int i = 1; i < rowCount; i++) {
            float y = cropRect.top + cropRect.height() * i / rowCount;
            canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);
        }
        // Drawn last, so the frame lies over the mask and the grid.
        canvas.drawRect(cropRect, framePaint);
    }
}
