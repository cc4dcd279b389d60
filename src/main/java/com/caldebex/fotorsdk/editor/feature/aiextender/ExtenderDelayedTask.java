/*
 * Runnable that holds one AIExtenderFeature and, when run, passes it to the static
 * AIExtenderFeature.refreshFromSplashListener.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

public final class ExtenderDelayedTask implements Runnable {
    public final AIExtenderFeature feature;

    public ExtenderDelayedTask(AIExtenderFeature aIExtenderFeature) {
        this.feature = aIExtenderFeature;
    }

    @Override
    public final void run() {
        AIExtenderFeature.refreshFromSplashListener(this.feature);
    }
}
