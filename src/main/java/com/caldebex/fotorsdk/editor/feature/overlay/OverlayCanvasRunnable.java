/*
 * Runnable that calls OverlayCanvas.onTouchUpCallback with the canvas captured at construction.
 */
package com.caldebex.fotorsdk.editor.feature.overlay;

public final class OverlayCanvasRunnable implements Runnable {
    public final OverlayCanvas canvas;

    public OverlayCanvasRunnable(OverlayCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public final void run() {
        OverlayCanvas.onTouchUpCallback(this.canvas);
    }
}
