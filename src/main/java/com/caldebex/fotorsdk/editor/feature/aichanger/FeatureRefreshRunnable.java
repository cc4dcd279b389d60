/*
 * Runnable that calls AiChangerFeature.onSegmentCancel for the held feature each time it is run.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

public final class FeatureRefreshRunnable implements Runnable {
    public final AiChangerFeature feature;

    public FeatureRefreshRunnable(AiChangerFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() {
        AiChangerFeature.onSegmentCancel(feature);
    }

}
