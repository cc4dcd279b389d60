package com.caldebex.fotorsdk.editor.feature.cutout;

/**
 * Runnable wrapper that calls restoreCanvasState on the captured feature when run.
 */
public final class AiBackgroundRefreshTask implements Runnable {
    public final AiBackgroundFeature feature;

    public AiBackgroundRefreshTask(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.feature.restoreCanvasState();
    }
}
