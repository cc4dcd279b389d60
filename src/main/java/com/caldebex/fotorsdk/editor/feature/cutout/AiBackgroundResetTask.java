package com.caldebex.fotorsdk.editor.feature.cutout;

/**
 * Runnable wrapper that calls dispatchResetLoading on the captured feature when run.
 */
public final class AiBackgroundResetTask implements Runnable {
    public final AiBackgroundFeature feature;

    public AiBackgroundResetTask(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // java.lang.Runnable
    public void run() {
        AiBackgroundFeature.dispatchResetLoading(this.feature);
    }
}
