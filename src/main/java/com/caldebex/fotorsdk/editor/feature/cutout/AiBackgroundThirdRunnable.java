package com.caldebex.fotorsdk.editor.feature.cutout;

/**
 * When run, passes the captured feature to AiBackgroundFeature.onLayoutReadyStatic.
 */
public final class AiBackgroundThirdRunnable implements Runnable {
    public final AiBackgroundFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        AiBackgroundFeature.onLayoutReadyStatic(this.feature);
    }

    public AiBackgroundThirdRunnable(AiBackgroundFeature aiBackgroundFeature) {
        this.feature = aiBackgroundFeature;
    }
}
