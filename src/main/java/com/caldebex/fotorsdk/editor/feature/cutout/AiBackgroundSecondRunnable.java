package com.caldebex.fotorsdk.editor.feature.cutout;

/**
 * When run, passes the captured feature to AiBackgroundFeature.startGuideTips.
 */
public final class AiBackgroundSecondRunnable implements Runnable {
    public final AiBackgroundFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        AiBackgroundFeature.startGuideTips(this.feature);
    }

    public AiBackgroundSecondRunnable(AiBackgroundFeature aiBackgroundFeature) {
        this.feature = aiBackgroundFeature;
    }
}
