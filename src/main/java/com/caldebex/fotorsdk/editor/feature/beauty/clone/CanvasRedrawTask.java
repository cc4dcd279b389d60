/*
 * Runnable that, when posted, hands its stored canvas view to the static
 * CloneCanvasView.applyRedraw and does nothing else.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clone;

public final class CanvasRedrawTask implements Runnable {
    public final CloneCanvasView canvasView;

    public CanvasRedrawTask(CloneCanvasView cloneCanvasView) {
        this.canvasView = cloneCanvasView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CloneCanvasView.applyRedraw(this.canvasView);
    }
}
