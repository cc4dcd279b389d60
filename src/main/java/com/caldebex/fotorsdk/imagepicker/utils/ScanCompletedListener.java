/*
 * Receives media-scanner completion and forwards the scanned path and Uri to
 * ImageFileUtils.onFileScanned, which logs them.
 */
package com.caldebex.fotorsdk.imagepicker.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 该类的实例为系统媒体扫描器提供一个回调，文件被扫描完成之后，
 * 扫描器会调用该回调函数
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        ImageFileUtils.onFileScanned(path, uri);
    }

}
