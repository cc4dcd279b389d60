/*
 * Relays each viewport scale change reported through ViewCamera.BrushViewportListener to the held
 * canvas view's applyPaintScale, passing the scale value through unchanged.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clone;

import com.caldebex.fotorsdk.brush.toolkit.ViewCamera;

public final class CanvasScaleListener implements ViewCamera.BrushViewportListener {
    public final CloneCanvasView canvasView;

    public CanvasScaleListener(CloneCanvasView cloneCanvasView) {
        this.canvasView = cloneCanvasView;
    }

    @Override // com.caldebex.fotorsdk.brush.toolkit.ViewCamera.BrushViewportListener
    public final void onViewScaleChanged(float scale) {
        this.canvasView.applyPaintScale(scale);
    }
}
