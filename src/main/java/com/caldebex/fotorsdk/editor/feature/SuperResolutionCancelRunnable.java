package com.caldebex.fotorsdk.editor.feature;

/**
 * Runnable that calls cancelWithoutTracking on the held feature when run.
 */
public final class SuperResolutionCancelRunnable implements Runnable {
    public final SuperResolutionFeature feature;

    public SuperResolutionCancelRunnable(SuperResolutionFeature superResolutionFeature) {
        this.feature = superResolutionFeature;
    }

    @Override
    public final void run() {
        this.feature.cancelWithoutTracking();
    }
}
