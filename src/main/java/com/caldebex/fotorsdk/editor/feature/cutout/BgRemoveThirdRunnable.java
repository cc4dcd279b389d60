/*
 * Runnable whose every run passes the captured BgRemoveFeature to the static
 * BgRemoveFeature.runThird, so that step can be posted.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

public final class BgRemoveThirdRunnable implements Runnable {
    public final BgRemoveFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        BgRemoveFeature.runThird(this.feature);
    }

    public BgRemoveThirdRunnable(BgRemoveFeature bgRemoveFeature) {
        this.feature = bgRemoveFeature;
    }
}
