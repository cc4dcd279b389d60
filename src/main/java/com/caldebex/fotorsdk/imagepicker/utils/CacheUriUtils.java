/*
 * Maps a cache URL to its cached file through UilFileCacheProxy and, when that file is present on
 * disk, to a file Uri.
 */
package com.caldebex.fotorsdk.imagepicker.utils;

import android.net.Uri;

import com.caldebex.fotorsdk.utils.UilFileCacheProxy;

import java.io.File;

/**
 * 获取缓存文件及其Uri
 */
public class CacheUriUtils {

    public static Uri getCachedUri(String cacheUrl) {
        File file = getCachedFile(cacheUrl);
        // Returns null rather than a Uri to a file that is absent or was never cached.
        if (file != null && file.exists()) {
            return Uri.fromFile(file);
        }
        return null;
    }

    public static File getCachedFile(String cacheUrl) {
        return UilFileCacheProxy.getCachedFile(cacheUrl);
    }
}
