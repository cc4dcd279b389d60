/*
 * Receives resource download results: success by id, error messages and downloaded directories.
 */
package com.caldebex.fotorsdk.editor.trail.operators;

public interface TrailOperatorListener {

    void onDownloadSuccess(int id);

    void onError(String error);

    boolean onFileDownloaded(String dir);
}
