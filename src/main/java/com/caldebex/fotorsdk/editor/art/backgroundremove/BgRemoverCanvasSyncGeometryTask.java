/*
 * Runnable that calls syncTargetGeometry on the canvas view it was built with, whenever whoever
 * holds it runs it.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

public final class BgRemoverCanvasSyncGeometryTask implements Runnable {
    public final BgRemoverCanvasView canvasView;

    public BgRemoverCanvasSyncGeometryTask(BgRemoverCanvasView canvasView) {
        this.canvasView = canvasView;
    }

    @Override
    public final void run() {
        canvasView.syncTargetGeometry();
    }
}
