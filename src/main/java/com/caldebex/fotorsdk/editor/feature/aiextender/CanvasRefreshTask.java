/*
 * Runnable bound to one AIExtenderCanvasView; running it passes that view to the static
 * AIExtenderCanvasView.refreshCanvas.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

public final class CanvasRefreshTask implements Runnable {
    public final AIExtenderCanvasView canvasView;

    public CanvasRefreshTask(AIExtenderCanvasView aIExtenderCanvasView) {
        this.canvasView = aIExtenderCanvasView;
    }

    @Override
    public final void run() {
        AIExtenderCanvasView.refreshCanvas(this.canvasView);
    }
}
