package com.caldebex.fotorsdk.editor.feature.cutout;

/**
 * When run, shows the captured feature's panel guide (AiBackgroundFeature.showPanelGuide).
 */
public final class AiBackgroundSecondRunnable implements Runnable {
    public final AiBackgroundFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        this.feature.showPanelGuide();
    }

    public AiBackgroundSecondRunnable(AiBackgroundFeature aiBackgroundFeature) {
        this.feature = aiBackgroundFeature;
    }
}
