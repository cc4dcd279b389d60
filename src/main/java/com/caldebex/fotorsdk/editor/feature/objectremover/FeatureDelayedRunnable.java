/*
 * Runnable that, each time it runs, passes the captured feature to
 * ObjectRemoverFeature.bindPaintersOnLayout; it holds no other state.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

public final class FeatureDelayedRunnable implements Runnable{
    public final ObjectRemoverFeature feature;

    public FeatureDelayedRunnable(ObjectRemoverFeature objectRemoverFeature) {
        this.feature = objectRemoverFeature;
    }

    @Override
    public final void run() {
        ObjectRemoverFeature.bindPaintersOnLayout(this.feature);
    }
}
