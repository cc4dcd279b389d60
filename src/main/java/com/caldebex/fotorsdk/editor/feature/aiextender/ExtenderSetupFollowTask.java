/*
 * Runnable that holds one AIExtenderFeature and, when run, passes it to the static
 * AIExtenderFeature.onUiRefreshRetry.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender;

public final class ExtenderSetupFollowTask implements Runnable {
    public final AIExtenderFeature feature;

    public ExtenderSetupFollowTask(AIExtenderFeature aIExtenderFeature) {
        this.feature = aIExtenderFeature;
    }

    @Override
    public final void run() {
        AIExtenderFeature.onUiRefreshRetry(this.feature);
    }
}
