/*
 * Callback base whose onFailure is empty, so failures arrive through onFailureWithMessage with
 * both code and message.
 */
package com.caldebex.fotorsdk.api;

public abstract class ErrorAwareCallback<T> implements ApiRequests.ResponseCallback<T> {

    @Override
    public void onFailure(String errorCode) {
    }

    public abstract void onFailureWithMessage(String errorCode, String message);

}
