/*
 * Runnable that calls notifyChange on the canvas view it was built with, whenever whoever holds it
 * runs it.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

public final class BgRemoverCanvasNotifyChangeTask implements Runnable {
    public final BgRemoverCanvasView canvasView;

    public BgRemoverCanvasNotifyChangeTask(BgRemoverCanvasView canvasView) {
        this.canvasView = canvasView;
    }

    @Override
    public final void run() {
        canvasView.notifyChange();
    }
}
