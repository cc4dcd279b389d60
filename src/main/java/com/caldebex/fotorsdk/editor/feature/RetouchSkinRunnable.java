package com.caldebex.fotorsdk.editor.feature;

/**
 * Shows the held feature's pro badge each time it is run.
 */
public final class RetouchSkinRunnable implements Runnable {
    public final RetouchSkinFeature feature;

    public RetouchSkinRunnable(RetouchSkinFeature retouchSkinFeature) {
        this.feature = retouchSkinFeature;
    }

    @Override
    public final void run() {
        this.feature.setProBadgeVisible(true);
    }
}
