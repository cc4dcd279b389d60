/*
 * Runnable whose every run passes the captured BgRemoveFeature to the static
 * BgRemoveFeature.runFourth, so that step can be posted.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

public final class BgRemoveFourthRunnable implements Runnable {
    public final BgRemoveFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        BgRemoveFeature.runFourth(this.feature);
    }

    public BgRemoveFourthRunnable(BgRemoveFeature bgRemoveFeature) {
        this.feature = bgRemoveFeature;
    }
}
