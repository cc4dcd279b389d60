/*
 * Runnable that calls applyRestoreTargetMatrix on the canvas view it was built with, whenever
 * whoever holds it runs it.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

public final class BgRemoverCanvasRestoreMatrixTask implements Runnable {
    public final BgRemoverCanvasView canvasView;

    public BgRemoverCanvasRestoreMatrixTask(BgRemoverCanvasView canvasView) {
        this.canvasView = canvasView;
    }

    @Override
    public final void run() {
        canvasView.applyRestoreTargetMatrix();
    }
}
