/*
 * Defers one setStatus2 call with the fixed value 65 on the ProgressTimerTask supplied at
 * construction; sibling runnables do the same with 99 and 100.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.editor.feature.resolution.ProgressTimerTask;

/**
 * Runnable that, when run, raises its progress task to 65.
 */
public final class SuperResolutionProgressTo65Runnable implements Runnable {
    public final ProgressTimerTask task;

    public SuperResolutionProgressTo65Runnable(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public final void run() {
        this.task.setStatus2(65);
    }
}
