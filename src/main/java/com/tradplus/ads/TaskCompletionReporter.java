package com.tradplus.ads;

/**
 * Reports a completed task of the task center by its type; the runnable runs once the report has
 * succeeded.
 */
public interface TaskCompletionReporter {

    void reportTask(String type, Runnable runnable);
}
