package com.caldebex.fotorsdk.editor.feature.faceunblur;

/**
 * Runnable that passes its feature to ProgressUpdater.refreshFeatureStatic.
 */
public final class FaceUnblurRefreshTask implements Runnable {
    public final FaceUnblurFeature feature;

    public FaceUnblurRefreshTask(final FaceUnblurFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() {
        ProgressUpdater.refreshFeatureStatic(this.feature);
    }
}
