package com.caldebex.fotorsdk.editor.feature.cutout;

/**
 * When run, passes the captured feature to AiBackgroundFeature.dispatchScrollReady.
 */
public final class AiBackgroundSixthRunnable implements Runnable {
    public final AiBackgroundFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        AiBackgroundFeature.dispatchScrollReady(this.feature);
    }

    public AiBackgroundSixthRunnable(AiBackgroundFeature aiBackgroundFeature) {
        this.feature = aiBackgroundFeature;
    }
}
