/*
 * Runnable that, each time it runs, passes the captured feature to
 * ObjectRemoverFeature.bindHelpClick; it holds no other state.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover;

public final class FeatureRestoreRunnable implements Runnable{
    public final ObjectRemoverFeature feature;

    public FeatureRestoreRunnable(ObjectRemoverFeature objectRemoverFeature) {
        this.feature = objectRemoverFeature;
    }

    @Override
    public final void run() {
        ObjectRemoverFeature.bindHelpClick(this.feature);
    }
}
