/*
 * Relays viewport zoom changes from the brush camera to the canvas. Each new view scale value f
 * goes to ShapeCanvasView.Companion.updateBrushScale together with the canvas held since
 * construction.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.shape;

import com.caldebex.fotorsdk.brush.toolkit.ViewCamera;

public final class ShapeCanvasScaleListener implements ViewCamera.BrushViewportListener {
    public final ShapeCanvasView canvas;

    public ShapeCanvasScaleListener(ShapeCanvasView shapeCanvasView) {
        this.canvas = shapeCanvasView;
    }

    @Override // com.caldebex.fotorsdk.brush.toolkit.ViewCamera.BrushViewportListener
    public final void onViewScaleChanged(float f) {
        ShapeCanvasView.Companion.updateBrushScale(this.canvas, f);
    }
}
