/*
 * Runnable whose every run passes the captured CutoutBaseFeature to the static
 * CutoutBaseFeature.runFirstStep, so that step can be posted.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

public final class CutoutBaseFirstRunnable implements Runnable {
    public final CutoutBaseFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        CutoutBaseFeature.runFirstStep(this.feature);
    }

    public CutoutBaseFirstRunnable(CutoutBaseFeature cutoutBaseFeature) {
        this.feature = cutoutBaseFeature;
    }
}
