/*
 * Wraps the Universal Image Loader disk cache to store a bitmap, file or stream under a uri and to
 * look up the cached file. Each method catches every exception and returns null when it fails.
 */
package com.caldebex.fotorsdk.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class UilFileCacheProxy {

    /**
     * The cache is fetched from the ImageLoader singleton on every call, so the loader must
     * already be initialised.
     */
    private static DiskCache getDiskCache() {
        ImageLoader loader = ImageLoader.getInstance();
        return loader.getDiskCache();
    }

    public static File cacheImage(String uri, Bitmap bitmap) {
        try {
            // The file is looked up again only when save reports success, so a failed save returns
            // null.
            if (getDiskCache().save(uri, bitmap)) {
                return getDiskCache().get(uri);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static File cacheImage(String uri, File image, IoUtils.CopyListener listener) {
        try {
            FileInputStream stream = new FileInputStream(image);
            // The stream is closed here, after the delegate has finished reading it.
            File target = cacheImage(uri, stream, listener);
            FotorIOUtils.closeSilently(stream);
            return target;
        } catch (Exception ignored) {
        }
        return null;
    }

    public static File cacheImage(String uri, InputStream stream, IoUtils.CopyListener listener) {
        try {
            if (getDiskCache().save(uri, stream, listener)) {
                return getDiskCache().get(uri);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static File getCachedFile(String uri) {
        // An empty uri skips the lookup, and the exists() check below returns null instead of a
        // File whose path is absent from disk.
        File file = TextUtils.isEmpty(uri) ? null : getDiskCache().get(uri);
        return ((file != null) && file.exists()) ? file : null;
    }
}
