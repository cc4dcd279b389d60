/*
 * Runnable that calls the static DoutoneFeature.enterPreview for the captured feature, so the call
 * can be posted or delayed.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

public final class DoutoneRefreshTask implements Runnable {
    public final DoutoneFeature feature;

    public DoutoneRefreshTask(DoutoneFeature feature) {
        this.feature = feature;
    }

    @Override // java.lang.Runnable
    public void run() {
        DoutoneFeature.enterPreview(this.feature);
    }
}
