/*
 * Runnable that calls startResultGuide on the captured feature when run, so that call can be
 * posted or delayed.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

public final class AiBackgroundRetryTask implements Runnable {
    public final AiBackgroundFeature feature;

    public AiBackgroundRetryTask(AiBackgroundFeature feature) {
        this.feature = feature;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.feature.startResultGuide();
    }
}
