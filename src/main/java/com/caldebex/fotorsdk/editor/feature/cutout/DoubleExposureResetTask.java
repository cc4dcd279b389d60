/*
 * Runnable counterpart to DoubleExposureRefreshTask: when run, it calls
 * DoubleExposureFeature.hideStrengthPanel for the captured feature.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

public final class DoubleExposureResetTask implements Runnable {
    public final DoubleExposureFeature feature;

    public DoubleExposureResetTask(DoubleExposureFeature feature) {
        this.feature = feature;
    }

    @Override // java.lang.Runnable
    public void run() {
        DoubleExposureFeature.hideStrengthPanel(this.feature);
    }
}
