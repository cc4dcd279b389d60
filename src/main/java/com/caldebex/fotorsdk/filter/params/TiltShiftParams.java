package com.caldebex.fotorsdk.filter.params;

import com.caldebex.fotorsdk.filter.params.utils.FilterScriptBuilder;

/**
 * Tilt-shift blur: a band (VECTOR) or an ellipse (ELLIPSE) kept sharp around a center, with the
 * blur strength (aperture) and the rotation in radians. Positions and radii are in pixels of the
 * preview picture; createHDParams scales them to a larger picture.
 */
public class TiltShiftParams extends NativeParams {

    public enum Mode {
        VECTOR,
        ELLIPSE
    }

    private Mode mode = Mode.ELLIPSE;
    private float aperture;
    private float rotation;
    private float centerX;
    private float centerY;
    private float radius;
    private float radiusX;
    private float radiusY;
    private int previewPictureWidth;
    private int previewPictureHeight;

    public TiltShiftParams() {
        super(ParamsType.TILT_SHIFT);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setAperture(float aperture) {
        this.aperture = aperture;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    /** The band's half width; for an ellipse, a circle of this radius. */
    public void setRadius(float radius) {
        this.radius = radius;
        this.radiusX = radius;
        this.radiusY = radius;
    }

    public void setRadiusX(float radiusX) {
        this.radiusX = radiusX;
    }

    public void setRadiusY(float radiusY) {
        this.radiusY = radiusY;
    }

    public int getPreviewPictureWidth() {
        return previewPictureWidth;
    }

    public void setPreviewPictureWidth(int previewPictureWidth) {
        this.previewPictureWidth = previewPictureWidth;
    }

    public int getPreviewPictureHeight() {
        return previewPictureHeight;
    }

    public void setPreviewPictureHeight(int previewPictureHeight) {
        this.previewPictureHeight = previewPictureHeight;
    }

    /** A copy with positions, radii and preview size multiplied by scale. */
    public TiltShiftParams createHDParams(float scale) {
        TiltShiftParams hd = new TiltShiftParams();
        hd.setPng(isPng());
        hd.setAspectRatio(getAspectRatio());
        hd.mode = mode;
        hd.aperture = aperture;
        hd.rotation = rotation;
        hd.centerX = centerX * scale;
        hd.centerY = centerY * scale;
        hd.radius = radius * scale;
        hd.radiusX = radiusX * scale;
        hd.radiusY = radiusY * scale;
        hd.previewPictureWidth = Math.round(previewPictureWidth * scale);
        hd.previewPictureHeight = Math.round(previewPictureHeight * scale);
        return hd;
    }

    @Override
    public String genScript() {
        if (mode == Mode.VECTOR) {
            return FilterScriptBuilder.tiltShift(aperture, rotation, centerX, centerY, radius);
        }
        return FilterScriptBuilder.tiltShiftEllipse(aperture, rotation, centerX, centerY, radiusX, radiusY);
    }
}
