/*
 * Runnable that, when run, passes the held progress task to RetouchSkinFeature.reportProgress65;
 * the task is fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

public final class RetouchSkinStopRunnable implements Runnable {
    public final ProgressTimerTask task;

    public RetouchSkinStopRunnable(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public final void run() {
        RetouchSkinFeature.reportProgress65(this.task);
    }
}
