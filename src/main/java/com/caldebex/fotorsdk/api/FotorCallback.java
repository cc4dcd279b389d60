/*
 * Callback for both ApiRequests and ApiClient responses; subclasses must implement onError, while
 * onFailure does nothing.
 */
package com.caldebex.fotorsdk.api;

public abstract class FotorCallback<T> implements ApiRequests.ResponseCallback<T>, ApiClient.ResponseCallback<T> {

	public abstract void onError(final String errorCode, final String errorMessage);

	@Override
	public void onFailure(String failureMessage) {
	}
}
