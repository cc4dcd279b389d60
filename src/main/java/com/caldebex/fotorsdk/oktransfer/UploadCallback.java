/*
 * Receives an upload's response body text, an error with status code, or byte progress.
 */
package com.caldebex.fotorsdk.oktransfer;

public interface UploadCallback {
    void onSuccess(String url);

    void onError(int code, Exception e);

    void onProgress(long writeSize, long contentLength);
}
