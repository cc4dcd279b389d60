package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

/**
 * Runnable that raises the held progress task to 65 when run.
 */
public final class TonyEnhanceStopRunnable implements Runnable {
    public final ProgressTimerTask task;

    public TonyEnhanceStopRunnable(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public final void run() {
        this.task.setStatus2(65);
    }
}
