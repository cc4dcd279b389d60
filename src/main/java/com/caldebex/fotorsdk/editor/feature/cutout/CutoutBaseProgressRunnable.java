/*
 * Runnable whose every run calls the static CutoutBaseFeature.ProgressTimerTask.tick once for the
 * captured feature, so it can be posted repeatedly.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

public final class CutoutBaseProgressRunnable implements Runnable {
    public final CutoutBaseFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        CutoutBaseFeature.ProgressTimerTask.tick(this.feature);
    }

    public CutoutBaseProgressRunnable(CutoutBaseFeature cutoutBaseFeature) {
        this.feature = cutoutBaseFeature;
    }
}
