/*
 * Filter params for the overlay feature, adding two settings to BaseParams as plain fields: an
 * OverlayCanvasConfig and a ContourParams. Both stay null until their setters are called.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

import com.caldebex.fotorsdk.editor.feature.weight.contour.ContourParams;
import com.caldebex.fotorsdk.filter.params.BaseParams;

public final class OverlayParams extends BaseParams {
    private OverlayCanvasConfig overlayCanvasConfig;

    public OverlayParams(ParamsType mType) {
        super(mType);
    }

    public final OverlayCanvasConfig getOverlayCanvasConfig() {
        return overlayCanvasConfig;
    }

    public final void setOverlayCanvasConfig(OverlayCanvasConfig overlayCanvasConfig) {
        this.overlayCanvasConfig = overlayCanvasConfig;
    }

    /**
     * Held by reference, so the getter returns the same instance and any change made through it is
     * seen by every holder of these params.
     */
    private ContourParams mContourParams;

    public final ContourParams getMContourParams() {
        return this.mContourParams;
    }

    public final void setMContourParams(ContourParams mContourParams) {
        this.mContourParams = mContourParams;
    }
}
