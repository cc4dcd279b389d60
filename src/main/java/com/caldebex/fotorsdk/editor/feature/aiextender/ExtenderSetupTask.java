package com.caldebex.fotorsdk.editor.feature.aiextender;

/**
 * Runs AIExtenderFeature.onUiRefresh: the footer follows the splash loader's limits.
 */
public final class ExtenderSetupTask implements Runnable {
    public final AIExtenderFeature feature;

    public ExtenderSetupTask(AIExtenderFeature aIExtenderFeature) {
        this.feature = aIExtenderFeature;
    }

    @Override
    public final void run() {
        AIExtenderFeature.onUiRefresh(this.feature);
    }
}
