/*
 * Draws the duotone composite under a pan-and-zoom ViewCamera, in this order: a background layer,
 * a flipped and width-fitted back layer, the person bitmap, then a flipped and width-fitted front
 * layer on top. setBitmap must come before setEffectBitmaps, because fitting reads the person
 * bitmap's width. Flips build up in one matrix, which is applied when layers are refitted and
 * which the activity reads back for saving. During a long press a separate bitmap replaces the
 * composite, and camera scale changes are passed to the hosting IBaseArtActivity.
 */
package com.caldebex.fotorsdk.editor.art.duotone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.caldebex.fotorsdk.brush.toolkit.ViewCamera;
import com.caldebex.fotorsdk.editor.art.IBaseArtActivity;
import com.caldebex.fotorsdk.editor.art.LongPressView;
import com.caldebex.fotorsdk.utils.BitmapUtils;

public class DuoToneView extends LongPressView implements ViewCamera.BrushViewportListener {
    /**
     * Created in initPaints with gestures on; it positions every layer and reports scale changes
     * back to this view.
     */
    ViewCamera camera;
    Paint bitmapPaint;
    Paint maskPaint;
    /**
     * Back layer from setEffectBitmaps; scaledSourceBitmap, its flipped and fitted copy, is drawn
     * behind the person.
     */
    private Bitmap sourceBitmap;
    /**
     * Person bitmap from setBitmap; its width drives fitting and its size is the camera's content
     * size.
     */
    private Bitmap baseBitmap;
    /**
     * Front layer; its centre is the pivot for every flip, and its fitted copy is drawn above the
     * person.
     */
    private Bitmap overlayBitmap;
    /**
     * Drawn unscaled at the base origin, beneath all other layers.
     */
    private Bitmap backgroundBitmap;
    private Bitmap scaledSourceBitmap;
    private Bitmap scaledOverlayBitmap;


    /**
     * Holds the combined flips. It reaches the drawn layers only through scaleToFit, and the
     * activity passes it to the renderer when saving.
     */
    private final Matrix flipMatrix = new Matrix();
    private boolean flippedHorizontal = true;
    private boolean flippedVertical = true;

    private float bottomMargin;

    private Bitmap longPressBitmap;

    /**
     * When set, onDraw shows only the person bitmap and skips every layer.
     */
    private boolean personalOnly = false;

    public void setDrawPersonalOnly(boolean personalOnly) {
        this.personalOnly = personalOnly;
    }

    public DuoToneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Applies the current flips first, then fits: a 500-wide layer against a 1000-wide base is
     * scaled by 2. If that makes it taller than the base, it is scaled by the width ratio and
     * cropped to the base's width and height from the top-left.
     */
    private Bitmap scaleToFit(Bitmap source) {
        Bitmap flipedBitmap = BitmapUtils.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), flipMatrix, false);
        float scaleX = baseBitmap.getWidth() * 1.0f / flipedBitmap.getWidth();
        float scaleY = baseBitmap.getWidth() * 1.0f / flipedBitmap.getWidth();

        Bitmap bitmap = BitmapUtils.scaleBitmap(flipedBitmap, Math.max(scaleX, scaleY));
        if (bitmap.getHeight() > baseBitmap.getHeight()) {
            // too tall: crop to the base bitmap's bounds
            Bitmap temp = BitmapUtils.scaleBitmap(flipedBitmap, scaleX);
            Rect rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = baseBitmap.getWidth();
            rect.bottom = baseBitmap.getHeight();
            return BitmapUtils.cropBitmap(temp, rect);
        } else {
            return bitmap;
        }
    }

    /**
     * Called after each flip change, since flips reach the drawn layers only through scaleToFit.
     */
    private void refreshScaledBitmaps() {

        scaledSourceBitmap = scaleToFit(sourceBitmap);
        scaledOverlayBitmap = scaleToFit(overlayBitmap);
        postInvalidate();
    }

    private void initPaints() {
        camera = new ViewCamera(this);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        maskPaint = new Paint(Paint.DITHER_FLAG);
        maskPaint.setAntiAlias(true);
        maskPaint.setFilterBitmap(true);
        camera.setGestureEnabled(true);
        camera.setViewportListener(this);
    }


    @Override
    protected void drawOverlay(Canvas canvas, Paint paint) {
        super.drawOverlay(canvas, paint);
        if (longPressBitmap != null) {
            // The long-press bitmap is drawn over the base class overlay, centred under the same
            // camera transform as the composite.
            camera.applyTransform(canvas, bottomMargin);
            float originX = -longPressBitmap.getWidth() / 2.0f;
            float originY = -longPressBitmap.getHeight() / 2.0f;
            canvas.drawBitmap(longPressBitmap, originX, originY, paint);
            camera.restoreTransform(canvas);
        }
    }

    public Matrix getFlipMatrix() {
        return flipMatrix;
    }

    public float getOffsetX() {
        return getX();
    }

    public float getOffsetY() {
        return getY();
    }

    public float getScale() {

        return camera.getScale();
    }

    public ViewCamera getViewCamera() {
        return camera;
    }

    public void flipHorizontal() {
        // postScale builds on earlier flips, so two horizontal flips cancel out; overlayBitmap
        // must already be set to give the pivot.
        flipMatrix.postScale(-1.0f, 1.0f, overlayBitmap.getWidth() / 2.0f, overlayBitmap.getHeight() / 2.0f);
        flippedHorizontal = !flippedHorizontal;
        refreshScaledBitmaps();
    }

    public void flipVertical() {

        flipMatrix.postScale(1.0f, -1.0f, overlayBitmap.getWidth() / 2.0f, overlayBitmap.getHeight() / 2.0f);
        flippedVertical = !flippedVertical;
        refreshScaledBitmaps();
    }


    public void resetAndRefresh() {
        resetFlipState();
        refreshScaledBitmaps();
    }

    public void resetFlipState() {
        flippedHorizontal = true;
        flippedVertical = true;
        flipMatrix.reset();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Person-only mode draws baseBitmap alone, centred under the camera transform.
        if (personalOnly) {
            float originX = -baseBitmap.getWidth() / 2.0f;
            float originY = -baseBitmap.getHeight() / 2.0f;


            camera.applyTransform(canvas, bottomMargin);
            canvas.drawBitmap(baseBitmap, originX, originY, maskPaint);
            camera.restoreTransform(canvas);
        } else if (baseBitmap != null && !baseBitmap.isRecycled()) {
            // Until a fitted layer exists, nothing is drawn.
            if (scaledSourceBitmap == null || scaledSourceBitmap.isRecycled()) {
                return;
            }
            // Bitmaps are drawn at minus half the base size so they centre on the origin set by
            // camera.applyTransform.
            float originX = -baseBitmap.getWidth() / 2.0f;
            float originY = -baseBitmap.getHeight() / 2.0f;

            camera.applyTransform(canvas, bottomMargin);
            // layers shorter than the base bitmap are centred vertically
            float layerY = originY;
            if (scaledSourceBitmap.getHeight() < baseBitmap.getHeight()) {
                // Integer division: a 1000-high base and an 801-high layer give a 99-pixel offset.
                layerY += (baseBitmap.getHeight() - scaledSourceBitmap.getHeight()) / 2;
            }
            // During a long press the long-press bitmap replaces the whole composite.
            if (showLongPress && longPressBitmap != null && !longPressBitmap.isRecycled()) {
                canvas.drawBitmap(longPressBitmap, originX, originY, bitmapPaint);

            } else {


                // The order builds the composite: background, back layer, person with maskPaint,
                // then the front layer on top.
                canvas.drawBitmap(backgroundBitmap, originX, originY, bitmapPaint);

                canvas.save();
                canvas.translate(originX, layerY);

                canvas.drawBitmap(scaledSourceBitmap, 0, 0, bitmapPaint);
                canvas.restore();

                canvas.drawBitmap(baseBitmap, originX, originY, maskPaint);

                // The front layer uses the same offset as the back layer.
                canvas.translate(originX, layerY);
                canvas.drawBitmap(scaledOverlayBitmap, 0, 0, bitmapPaint);

            }
            camera.restoreTransform(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The inherited long-press check sees each event before the camera; returning true keeps
        // the whole gesture in this view.
        checkEvent2(event);
        camera.onTouchEvent(event);
        return true;
    }

    @Override
    public void onViewScaleChanged(float scale) {
        // Lets the hosting activity resync anything tied to the viewport, such as the person
        // painter in DuoToneArtActivity.
        if (getContext() instanceof IBaseArtActivity) {
            ((IBaseArtActivity<?>) getContext()).onViewportChanged();
        }
    }


    /**
     * The first argument is kept as the unscaled background, the second becomes the back layer and
     * the third the front layer. Both layers are fitted now with the current flips, so baseBitmap
     * must already be set.
     */
    public void setEffectBitmaps(Bitmap sourceBitmap, Bitmap overlay, Bitmap background) {
        this.backgroundBitmap = sourceBitmap;
        this.sourceBitmap = overlay;
        this.overlayBitmap = background;
        scaledSourceBitmap = scaleToFit(overlay);
        scaledOverlayBitmap = scaleToFit(background);
    }

    public void setBitmap(Bitmap bitmap) {
        baseBitmap = bitmap;
        // The camera is given the new bitmap's size as its content size.
        camera.setContentSize(bitmap.getWidth(), baseBitmap.getHeight());

        postInvalidate();
    }

    public void setBottomMargin(float bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setLongPressBitmap(Bitmap bitmap) {
        this.longPressBitmap = bitmap;
    }
}
