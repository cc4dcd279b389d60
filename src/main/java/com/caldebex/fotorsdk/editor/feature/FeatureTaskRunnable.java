/*
 * Runnable that, when run, calls runTask on the feature fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class FeatureTaskRunnable implements Runnable {
    public final AbstractFeature feature;

    public FeatureTaskRunnable(AbstractFeature abstractFeature) {
        this.feature = abstractFeature;
    }

    @Override
    public final void run() {
        this.feature.runTask();
    }
}
