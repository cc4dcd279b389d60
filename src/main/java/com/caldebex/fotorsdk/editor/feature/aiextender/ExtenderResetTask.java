/*
 * Runnable that holds one AIExtenderFeature and, when run, passes it to the static
 * AIExtenderFeature.selectFirstRatioWrapper.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

public final class ExtenderResetTask implements Runnable {
    public final AIExtenderFeature feature;

    public ExtenderResetTask(AIExtenderFeature aIExtenderFeature) {
        this.feature = aIExtenderFeature;
    }

    @Override
    public final void run() {
        AIExtenderFeature.selectFirstRatioWrapper(this.feature);
    }
}
