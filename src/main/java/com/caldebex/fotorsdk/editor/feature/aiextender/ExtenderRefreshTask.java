/*
 * Runnable that holds one AIExtenderFeature and, when run, passes it to the static
 * AIExtenderFeature.reshowTipsWrapper.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

public final class ExtenderRefreshTask implements Runnable {
    public final AIExtenderFeature feature;

    public ExtenderRefreshTask(AIExtenderFeature aIExtenderFeature) {
        this.feature = aIExtenderFeature;
    }

    @Override
    public final void run() {
        AIExtenderFeature.reshowTipsWrapper(this.feature);
    }
}
