/*
 * Hooks a downloader calls to have an unpacked resource folder parsed, then to report the id or an
 * error.
 */
package com.caldebex.fotorsdk.editor.trail.operators;

public interface TrailDownloadCallback {
    void onTrailDownloaded(int id);

    boolean parseResource(String path);

    void onError(String msg);
}
