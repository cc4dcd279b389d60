/*
 * Wraps a canvas view so that running it calls AiBackgroundCanvasView.commitTransformAccessor on
 * that view, which lets the commit be posted to run later.
 */
package com.caldebex.fotorsdk.editor.art.aibackground;

public final class CanvasApplyTransformRunnable implements Runnable {

    public final AiBackgroundCanvasView canvasView;

    public CanvasApplyTransformRunnable(AiBackgroundCanvasView canvasView) {
        this.canvasView = canvasView;
    }

    @Override
    public final void run() {
        AiBackgroundCanvasView.commitTransformAccessor(canvasView);
    }
}
