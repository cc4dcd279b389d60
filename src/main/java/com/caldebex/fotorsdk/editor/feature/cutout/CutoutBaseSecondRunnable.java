/*
 * Runnable whose every run passes the captured CutoutBaseFeature to the static
 * CutoutBaseFeature.runSecondStep, so that step can be posted.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

public final class CutoutBaseSecondRunnable implements Runnable {
    public final CutoutBaseFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        CutoutBaseFeature.runSecondStep(this.feature);
    }

    public CutoutBaseSecondRunnable(CutoutBaseFeature cutoutBaseFeature) {
        this.feature = cutoutBaseFeature;
    }
}
