/*
 * Callback whose then method receives a PendingTask and maps it to a continuation result, and may
 * throw any Exception.
 */
package com.tradplus.ads;

public interface Continuation<TTaskResult, TContinuationResult> {

    TContinuationResult then(final PendingTask<TTaskResult> task) throws Exception;
}
