/*
 * Stands between TransferClient and the caller's callback during a font download. It forwards
 * progress and failure unchanged.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import com.caldebex.fotorsdk.oktransfer.DownloadCallback;

import java.io.File;

/** Renames temp file to final path, then delegates success/failure. */
public final class FontDownloadRenameCallback implements DownloadCallback {
    final File targetFile;
    final DownloadCallback callback;

    /**
     * Package-private; FontResourceManager.downloadFont builds one per download with the final
     * font path.
     */
    FontDownloadRenameCallback(File targetFile, DownloadCallback callback) {
        this.targetFile = targetFile;
        this.callback = callback;
    }

    @Override
    public void onSuccess(File file) {
        // A null or missing downloaded file is reported through onFailure, so the caller never
        // receives a success without a file.
        if (file != null && file.exists()) {
            file.renameTo(this.targetFile);
            this.callback.onSuccess(this.targetFile);
        } else {
            onFailure();
        }
    }

    @Override
    public void onFailure() {
        this.callback.onFailure();
    }

    @Override
    public void onProgress(long progress, long total) {
        this.callback.onProgress(progress, total);
    }
}
