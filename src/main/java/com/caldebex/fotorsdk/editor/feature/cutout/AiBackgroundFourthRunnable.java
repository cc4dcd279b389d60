package com.caldebex.fotorsdk.editor.feature.cutout;

/**
 * When run, shows the captured feature's best-target tip (AiBackgroundFeature.showBestTargetTips).
 */
public final class AiBackgroundFourthRunnable implements Runnable {
    public final AiBackgroundFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        this.feature.showBestTargetTips();
    }

    public AiBackgroundFourthRunnable(AiBackgroundFeature aiBackgroundFeature) {
        this.feature = aiBackgroundFeature;
    }
}
