/*
 * Runnable that calls the static AIExtenderCanvasView.clearCanvas and holds no view instance.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

public final class CanvasClearTask implements Runnable {
    public CanvasClearTask() {
    }

    @Override
    public final void run() {
        AIExtenderCanvasView.clearCanvas();
    }
}
