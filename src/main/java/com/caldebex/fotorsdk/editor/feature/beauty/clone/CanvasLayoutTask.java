/*
 * Runnable that, when posted, hands its stored canvas view to the static
 * CloneCanvasView.applyLayout and does nothing else.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clone;

public final class CanvasLayoutTask implements Runnable {
    public final CloneCanvasView canvasView;

    public CanvasLayoutTask(CloneCanvasView cloneCanvasView) {
        this.canvasView = cloneCanvasView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CloneCanvasView.applyLayout(this.canvasView);
    }
}
