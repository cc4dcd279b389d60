/*
 * Runnable that calls fitAndNotify on the canvas view it was built with, whenever whoever holds it
 * runs it.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

public final class BgRemoverCanvasFitAndNotifyTask implements Runnable {
    public final BgRemoverCanvasView canvasView;

    public BgRemoverCanvasFitAndNotifyTask(BgRemoverCanvasView canvasView) {
        this.canvasView = canvasView;
    }

    @Override
    public final void run() {
        canvasView.fitAndNotify();
    }
}
