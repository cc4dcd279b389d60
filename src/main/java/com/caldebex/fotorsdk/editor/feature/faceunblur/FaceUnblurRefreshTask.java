package com.caldebex.fotorsdk.editor.feature.faceunblur;

/**
 * Runnable that tells its feature that the resolution preview finished (as ProgressUpdater.refreshFeature does).
 */
public final class FaceUnblurRefreshTask implements Runnable {
    public final FaceUnblurFeature feature;

    public FaceUnblurRefreshTask(final FaceUnblurFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void run() {
        this.feature.onResolutionPreviewFinished();
    }
}
