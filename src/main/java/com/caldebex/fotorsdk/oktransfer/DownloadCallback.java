/*
 * Receives a download's saved file, a failure, or byte progress against total length.
 */
package com.caldebex.fotorsdk.oktransfer;

import java.io.File;

public interface DownloadCallback {
    void onSuccess(File file);

    void onFailure();

    void onProgress(long writeSize, long contentLength);
}
