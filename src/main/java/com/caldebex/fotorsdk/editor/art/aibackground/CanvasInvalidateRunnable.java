package com.caldebex.fotorsdk.editor.art.aibackground;

/**
 * Posted to redraw the canvas view. It keeps the view referenced until
 * it runs.
 */
public final class CanvasInvalidateRunnable implements Runnable {

    public final AiBackgroundCanvasView canvasView;

    public CanvasInvalidateRunnable(AiBackgroundCanvasView canvasView) {
        this.canvasView = canvasView;
    }

    @Override
    public final void run() {
        canvasView.invalidate();
    }
}
