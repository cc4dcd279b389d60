/*
 * Runnable that calls the static DoubleExposureFeature.showStrengthPanel for the captured feature
 * when run, so the call can be posted.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

public final class DoubleExposureRefreshTask implements Runnable {
    public final DoubleExposureFeature feature;

    public DoubleExposureRefreshTask(DoubleExposureFeature feature) {
        this.feature = feature;
    }

    @Override // java.lang.Runnable
    public void run() {
        DoubleExposureFeature.showStrengthPanel(this.feature);
    }
}
