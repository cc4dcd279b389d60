/*
 * Runnable that keeps a feature id and, when run, passes it to
 * FotorFeaturesContainer.jumpToFeature.
 */
package com.caldebex.fotorsdk.editor.widget;

public final class FeatureSelectRunnable implements Runnable {

    public final FotorFeaturesContainer container;
    public final String featureId;

    public FeatureSelectRunnable(FotorFeaturesContainer fotorFeaturesContainer, String str) {
        this.container = fotorFeaturesContainer;
        this.featureId = str;
    }

    @Override
    public final void run() {
        this.container.jumpToFeature(this.featureId);
    }
}
