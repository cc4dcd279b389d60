/*
 * Runnable that holds one AIExtenderFeature and, when run, passes it to the static
 * AIExtenderFeature.refreshOnCheckWrapper.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

public final class ExtenderUpdateTask implements Runnable {
    public final AIExtenderFeature feature;

    public ExtenderUpdateTask(AIExtenderFeature aIExtenderFeature) {
        this.feature = aIExtenderFeature;
    }

    @Override
    public final void run() {
        AIExtenderFeature.refreshOnCheckWrapper(this.feature);
    }
}
