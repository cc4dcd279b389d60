/*
 * Runnable that, on each run, hands its captured feature to the static
 * AiBackgroundFeature.dispatchResetLoadingAndLayout, so that call can be posted.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

public final class AiBackgroundFirstRunnable implements Runnable {
    public final AiBackgroundFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        AiBackgroundFeature.dispatchResetLoadingAndLayout(this.feature);
    }

    public AiBackgroundFirstRunnable(AiBackgroundFeature aiBackgroundFeature) {
        this.feature = aiBackgroundFeature;
    }
}
