/*
 * Holds one saved double-exposure step behind plain getters and setters. No setter checks or
 * copies its argument, so objects passed in stay shared with the caller. Fields that are never set
 * keep Java defaults (null, 0 or 0f). The constructor fixes the BaseParams type to
 * DOUBLE_EXPOSURE.
 */
package com.caldebex.fotorsdk.editor.art.doubleexposure;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.caldebex.fotorsdk.entity.MosaicPath;
import com.caldebex.fotorsdk.filter.params.BaseParams;

/**
 * A double-exposure step as saved: the person mask (bitmap, scale and the brush paths drawn on it),
 * the texture (original uri and its matrix on the preview), the preview sizes the matrices refer to,
 * and the effect blend in display units (0-100).
 */
public class DoubleExposureSaveParams extends BaseParams {
    /**
     * The list is kept by reference, so edits made to it after setPathList also change the saved
     * step.
     */
    private java.util.List<MosaicPath> pathList;
    /**
     * The bitmap is kept by reference, so recycling or drawing on it elsewhere affects this step
     * too.
     */
    private Bitmap personMaskBitmap;
    /**
     * Stays 0f until setPersonMaskScale is called.
     */
    private float personMaskScale;
    /**
     * Each width and height is set by its own call and stays 0 until that setter runs.
     */
    private int previewBitmapWidth;
    private int previewBitmapHeight;
    private int previewCanvasWidth;
    private int previewCanvasHeight;
    /**
     * Holds the Matrix object it was given. DoubleExposureView.getTextureMatrix returns the view's
     * live matrix, so a gesture made after that object is passed here would also move the saved
     * placement.
     */
    private Matrix textureMatrix;
    private Uri textureOriginalUri;
    /**
     * Stored exactly as given, with no clamping.
     */
    private int blend;

    public DoubleExposureSaveParams() {
        super(BaseParams.ParamsType.DOUBLE_EXPOSURE);
    }

    public java.util.List<MosaicPath> getPathList() {
        return pathList;
    }

    public void setPathList(java.util.List<MosaicPath> pathList) {
        this.pathList = pathList;
    }

    public Bitmap getPersonMaskBitmap() {
        return personMaskBitmap;
    }

    public void setPersonMaskBitmap(Bitmap personMaskBitmap) {
        this.personMaskBitmap = personMaskBitmap;
    }

    public float getPersonMaskScale() {
        return personMaskScale;
    }

    public void setPersonMaskScale(float personMaskScale) {
        this.personMaskScale = personMaskScale;
    }

    public int getPreviewBitmapWidth() {
        return previewBitmapWidth;
    }

    public void setPreviewBitmapWidth(int previewBitmapWidth) {
        this.previewBitmapWidth = previewBitmapWidth;
    }

    public int getPreviewBitmapHeight() {
        return previewBitmapHeight;
    }

    public void setPreviewBitmapHeight(int previewBitmapHeight) {
        this.previewBitmapHeight = previewBitmapHeight;
    }

    public int getPreviewCanvasWidth() {
        return previewCanvasWidth;
    }

    public void setPreviewCanvasWidth(int previewCanvasWidth) {
        this.previewCanvasWidth = previewCanvasWidth;
    }

    public int getPreviewCanvasHeight() {
        return previewCanvasHeight;
    }

    public void setPreviewCanvasHeight(int previewCanvasHeight) {
        this.previewCanvasHeight = previewCanvasHeight;
    }

    public Matrix getTextureMatrix() {
        return textureMatrix;
    }

    public void setTextureMatrix(Matrix textureMatrix) {
        this.textureMatrix = textureMatrix;
    }

    public Uri getTextureOriginalUri() {
        return textureOriginalUri;
    }

    public void setTextureOriginalUri(Uri textureOriginalUri) {
        this.textureOriginalUri = textureOriginalUri;
    }

    public int getBlend() {
        return blend;
    }

    public void setBlend(int blend) {
        this.blend = blend;
    }
}
