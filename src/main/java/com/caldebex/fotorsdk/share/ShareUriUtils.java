/*
 * Turns a file path into a file Uri for sharing, copying the file to a temporary location first.
 * getTempUriFromPath copies it into the cache directory under a fixed name and compresses the
 * copy, returning null on any failure. getProviderUri copies it to a named file-provider temp
 * file. It falls back to the source file's own Uri when no temp file is available or the copy
 * fails. Because the names are fixed, each call overwrites the previous temporary copy.
 */
package com.caldebex.fotorsdk.share;

import android.content.Context;
import android.net.Uri;

import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.StorageManager;
import com.caldebex.fotor.aigc.utils.Utils;

import java.io.File;

public class ShareUriUtils {
    
    public static Uri getTempUriFromPath(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            // A missing source file gives null here, unlike the fallbacks in getProviderUri.
            return null;
        }
        File cacheDir = StorageManager.getCacheDirectory(context);
        if (cacheDir == null) {
            return null;
        }
        File destFile = new File(cacheDir, "share_temporary_qq.jpg");
        boolean copyFile = Utils.copyFile(file, destFile);
        if (copyFile) {
            // The copy at destFile's path is passed for compression before its Uri is returned.
            Utils.compressBitmapAndSave(destFile.getAbsolutePath());
            return Uri.fromFile(destFile);
        }
        return null;
    }
    
    public static Uri getProviderUri(Context context, String path, String fileName) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        File tmpFile = FotorCommonDirUtils.getFileProviderTmpFile(context, fileName);
        if (tmpFile == null) {
            // With no temp file available, the original file is shared directly instead of
            // failing.
            return Uri.fromFile(file);
        }
        boolean copyFile = Utils.copyFile(file, tmpFile);
        if (copyFile) {
            return Uri.fromFile(tmpFile);
        }
        return Uri.fromFile(file);
    }
    
    public static File getTempFile(Context context) {
        return FotorCommonDirUtils.getFileProviderTmpFile(context, "share_temporary.jpg");
    }
    
    /**
     * Uses the same fixed temp name as getTempFile.
     */
    public static Uri getTempUri(Context context, String path) {
        return getProviderUri(context, path, "share_temporary.jpg");
    }
}
