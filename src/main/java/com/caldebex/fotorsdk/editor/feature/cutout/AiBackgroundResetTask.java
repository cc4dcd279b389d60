package com.caldebex.fotorsdk.editor.feature.cutout;

/**
 * Runnable that ends the captured feature's loading state (handleLoadResult(false)) when run.
 */
public final class AiBackgroundResetTask implements Runnable {
    public final AiBackgroundFeature feature;

    public AiBackgroundResetTask(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.feature.handleLoadResult(false);
    }
}
