/*
 * Runs subclass work in execute and routes any Exception it throws into an optional
 * TaskCompletionSource as the task's failure.
 */
package com.tradplus.ads;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
    private final TaskCompletionSource taskSource;

    /**
     * Leaves the source null, so setFailure silently drops exceptions.
     */
    TaskRunnable() {
        this.taskSource = null;
    }

    public TaskRunnable(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    protected abstract void execute();

    final TaskCompletionSource getTaskSource() {
        return this.taskSource;
    }

    public final void setFailure(Exception exception) {
        TaskCompletionSource taskCompletionSource = this.taskSource;
        if (taskCompletionSource != null) {
            // trySetException returns false without throwing when the task is already completed,
            // so only the first failure is kept.
            taskCompletionSource.trySetException(exception);
        }
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            setFailure(e);
        }
    }
}
