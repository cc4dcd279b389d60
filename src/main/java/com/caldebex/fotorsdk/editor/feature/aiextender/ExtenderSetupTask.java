package com.caldebex.fotorsdk.editor.feature.aiextender;

/**
 * Calls the static onUiRefresh on AIExtenderFeature$setupViews$9, not a method of the feature.
 */
public final class ExtenderSetupTask implements Runnable {
    public final AIExtenderFeature feature;

    public ExtenderSetupTask(AIExtenderFeature aIExtenderFeature) {
        this.feature = aIExtenderFeature;
    }

    @Override
    public final void run() {
        AIExtenderFeature$setupViews$9.onUiRefresh(this.feature);
    }
}
