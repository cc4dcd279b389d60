/*
 * Adapts the ViewCamera viewport listener to OverlayCanvas. Each view scale change is passed,
 * together with the captured canvas, to OverlayCanvas.onViewCameraScaleCallback.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

import com.caldebex.fotorsdk.brush.toolkit.ViewCamera;

public final class OverlayCanvasScaleListener implements ViewCamera.BrushViewportListener {
    public final OverlayCanvas canvas;

    public OverlayCanvasScaleListener(OverlayCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public final void onViewScaleChanged(float scale) {
        OverlayCanvas.onViewCameraScaleCallback(this.canvas, scale);
    }
}
