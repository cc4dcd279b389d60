package com.caldebex.fotorsdk.editor.feature;

/**
 * Calls the held feature's performPendingAction each time it is run.
 */
public final class RetouchSkinRunnable implements Runnable {
    public final RetouchSkinFeature feature;

    public RetouchSkinRunnable(RetouchSkinFeature retouchSkinFeature) {
        this.feature = retouchSkinFeature;
    }

    @Override
    public final void run() {
        this.feature.performPendingAction();
    }
}
