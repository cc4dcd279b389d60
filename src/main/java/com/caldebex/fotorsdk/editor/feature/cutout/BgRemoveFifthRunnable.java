/*
 * Runnable whose every run passes the captured BgRemoveFeature to the static
 * BgRemoveFeature.runFifth, so that step can be posted.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

public final class BgRemoveFifthRunnable implements Runnable {
    public final BgRemoveFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        BgRemoveFeature.runFifth(this.feature);
    }

    public BgRemoveFifthRunnable(BgRemoveFeature bgRemoveFeature) {
        this.feature = bgRemoveFeature;
    }
}
