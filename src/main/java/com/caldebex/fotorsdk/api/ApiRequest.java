package com.caldebex.fotorsdk.api;

/**
 * The callback names the request helpers' callers use. Each is ApiRequests.ResponseCallback
 * (onSuccessed / onFailure) under another name, so any of them can be handed to ApiRequests.
 */
public final class ApiRequest {
    private ApiRequest() {
    }

    public interface ResponseListener<T> extends ApiRequests.ResponseCallback<T> {
    }

    public interface ApiCallback<T> extends ApiRequests.ResponseCallback<T> {
    }

    public interface Callback<T> extends ApiRequests.ResponseCallback<T> {
    }

    public interface ResultCallback<T> extends ApiRequests.ResponseCallback<T> {
    }
}
