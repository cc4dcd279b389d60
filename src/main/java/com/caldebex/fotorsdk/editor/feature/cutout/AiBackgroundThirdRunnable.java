package com.caldebex.fotorsdk.editor.feature.cutout;

/**
 * When run (once the canvas is laid out), shows the captured feature's tips if needed.
 */
public final class AiBackgroundThirdRunnable implements Runnable {
    public final AiBackgroundFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        this.feature.showTipsIfNeeded();
    }

    public AiBackgroundThirdRunnable(AiBackgroundFeature aiBackgroundFeature) {
        this.feature = aiBackgroundFeature;
    }
}
