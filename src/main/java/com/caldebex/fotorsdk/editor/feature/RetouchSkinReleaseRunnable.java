/*
 * Runnable that, when run, passes the held progress task to RetouchSkinFeature.reportProgress99;
 * the task is fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

public final class RetouchSkinReleaseRunnable implements Runnable {
    public final ProgressTimerTask task;

    public RetouchSkinReleaseRunnable(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public final void run() {
        RetouchSkinFeature.reportProgress99(this.task);
    }
}
