/*
 * Wraps the feature's static blur task as a Runnable; run invokes it with the feature held from
 * construction.
 */
package com.caldebex.fotorsdk.editor.art.backgroundblur;

public final class BgBlurTaskRunnable implements Runnable {
    public final BgBlurFeature feature;

    public BgBlurTaskRunnable(BgBlurFeature bgBlurFeature) {
        this.feature = bgBlurFeature;
    }

    @Override
    public final void run() {
        BgBlurFeature.runBlurTask(this.feature);
    }
}
