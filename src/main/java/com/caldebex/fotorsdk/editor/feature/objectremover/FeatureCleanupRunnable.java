/*
 * Runnable that, each time it runs, passes the captured feature to
 * ObjectRemoverFeature.bindExperienceTips; it holds no other state.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

public final class FeatureCleanupRunnable implements Runnable{
    public final ObjectRemoverFeature feature;

    public FeatureCleanupRunnable(ObjectRemoverFeature objectRemoverFeature) {
        this.feature = objectRemoverFeature;
    }

    @Override
    public final void run() {
        ObjectRemoverFeature.bindExperienceTips(this.feature);
    }
}
