package com.tradplus.ads;

/**
 * Reports a completed task of the task center by its type; the runnable runs once the report has
 * succeeded.
 */
public interface tb2 {

    void b(String type, Runnable runnable);
}
