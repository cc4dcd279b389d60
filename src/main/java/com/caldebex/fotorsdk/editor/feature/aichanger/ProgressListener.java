/*
 * Callback contract for upload progress: failure and progress must be implemented, while both
 * success callbacks default to doing nothing.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import okhttp3.Response;

public interface ProgressListener {
    void onFailure(Exception exception);

    void onProgress(long totalBytes, long bytesWritten);

    default void onSucceed() {
    }

    default void onSucceed(Response response) {
    }
}
