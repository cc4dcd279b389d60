package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

/**
 * Runnable that, when run, passes its progress task to SuperResolutionFeature.progressTo99.
 */
public final class SuperResolutionProgressTo99Runnable implements Runnable {
    public final ProgressTimerTask task;

    public SuperResolutionProgressTo99Runnable(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public final void run() {
        SuperResolutionFeature.progressTo99(this.task);
    }
}
