/*
 * Adapts a DownloadCallback to the ProgressListener used by HttpDownloader: progress goes through
 * a null check, and a failure calls onFailure without passing the exception on.
 */
package com.caldebex.fotorsdk.oktransfer;

import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener;

public final class CallbackProgressAdapter implements ProgressListener {
    public final DownloadCallback callback;

    public CallbackProgressAdapter(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onProgress(long writeSize, long contentLength) {
        HttpDownloader.reportProgress(callback, writeSize, contentLength);
    }

    @Override
    public final void onFailure(Exception exception) {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
