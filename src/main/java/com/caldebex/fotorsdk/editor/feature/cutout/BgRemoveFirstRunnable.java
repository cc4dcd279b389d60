/*
 * Runnable whose every run passes the captured BgRemoveFeature to the static
 * BgRemoveFeature.runFirst, so that step can be posted.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

public final class BgRemoveFirstRunnable implements Runnable {
    public final BgRemoveFeature feature;

    @Override // java.lang.Runnable
    public final void run() {
        BgRemoveFeature.runFirst(this.feature);
    }

    public BgRemoveFirstRunnable(BgRemoveFeature bgRemoveFeature) {
        this.feature = bgRemoveFeature;
    }
}
