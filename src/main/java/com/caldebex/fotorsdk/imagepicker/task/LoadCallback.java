/*
 * Callback contract a loading task uses to report its start, its result of type T, and its
 * cancellation.
 */
package com.caldebex.fotorsdk.imagepicker.task;

public interface LoadCallback<T> {

    void onResult(T resource);

    void onCancelled();

    void onPreExecute();

}
