package com.caldebex.fotorsdk.editor.filter.params;

import android.graphics.RectF;

import com.caldebex.fotorsdk.filter.params.BaseParams;

/**
 * A crop step (type CROP): the crop bounds, straighten angle and size, all in the coordinates of
 * the preview it was made on (CropFilter rescales them to the source).
 */
public class CropParams extends BaseParams {
    private int[] straiSize = new int[2];
    private float straiDegree;
    private RectF cropBounds = new RectF();
    private int previewWidth;
    private int previewHeight;
    /** The crop used a pro-only ratio. */
    private boolean hasProRatio;

    public CropParams() {
        super(BaseParams.ParamsType.CROP);
    }

    public int[] getStraiSize() {
        return straiSize;
    }

    public void setStraiSize(int[] straiSize) {
        this.straiSize = straiSize;
    }

    public float getStraiDegree() {
        return straiDegree;
    }

    public void setStraiDegree(float straiDegree) {
        this.straiDegree = straiDegree;
    }

    public RectF getCropBounds() {
        return cropBounds;
    }

    public void setCropBounds(RectF cropBounds) {
        this.cropBounds = cropBounds;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public boolean isHasProRatio() {
        return hasProRatio;
    }

    public void setHasProRatio(boolean hasProRatio) {
        this.hasProRatio = hasProRatio;
    }

    public void setPreviewSize(int width, int height) {
        this.previewWidth = width;
        this.previewHeight = height;
    }
}
