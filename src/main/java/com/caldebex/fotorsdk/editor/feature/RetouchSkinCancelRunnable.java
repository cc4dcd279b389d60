/*
 * Runnable that, when run, passes the held progress task to RetouchSkinFeature.reportProgress20;
 * the task is fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

public final class RetouchSkinCancelRunnable implements Runnable {
    public final ProgressTimerTask task;

    public RetouchSkinCancelRunnable(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public final void run() {
        RetouchSkinFeature.reportProgress20(this.task);
    }
}
