package com.caldebex.fotorsdk.editor.feature.cutout;

/**
 * When run, passes the captured feature to AiBackgroundFeature.showBestTargetTipsStatic.
 */
public final class AiBackgroundFourthRunnable implements Runnable {
    public final AiBackgroundFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        AiBackgroundFeature.showBestTargetTipsStatic(this.feature);
    }

    public AiBackgroundFourthRunnable(AiBackgroundFeature aiBackgroundFeature) {
        this.feature = aiBackgroundFeature;
    }
}
