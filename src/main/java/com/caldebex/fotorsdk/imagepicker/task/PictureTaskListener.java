/*
 * Callbacks that the load tasks invoke on start, on result and on cancellation.
 */
package com.caldebex.fotorsdk.imagepicker.task;

public interface PictureTaskListener<T> {

    public void onResult(T result);

    public void onStart();

    public void onCancel2();
}
