/*
 * Wraps the feature's static alternate blur task as a Runnable so it can be posted or scheduled;
 * run calls it with the held feature.
 */
package com.caldebex.fotorsdk.editor.art.backgroundblur;

public final class BgBlurAltTaskRunnable implements Runnable {
    public final BgBlurFeature feature;

    public BgBlurAltTaskRunnable(BgBlurFeature bgBlurFeature) {
        this.feature = bgBlurFeature;
    }

    @Override
    public final void run() {
        BgBlurFeature.runAltBlurTask(this.feature);
    }
}
