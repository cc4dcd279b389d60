/*
 * Runnable that calls AiChangerFeature.onCreditsPageClick with the feature given at construction
 * whenever it runs.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

public final class FeatureRunnable implements Runnable {
    public final AiChangerFeature feature;

    public FeatureRunnable(AiChangerFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() {
        AiChangerFeature.onCreditsPageClick(this.feature);
    }
}
