/*
 * Shares one lazily created thumbnail loader across the process until it is released, after which
 * the next request builds a new one.
 */
package com.caldebex.fotorsdk.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.GridThumbStreamLoader;

import java.io.InputStream;

/**
 * 缩略图缓存
 */
public class CollageThumbCache {

    private static GridThumbStreamLoader thumbLoader;

    /**
     * Returns true only when a loader existed and was cleared; an exception from clearMemory is
     * swallowed and yields false.
     */
    public static boolean releaseThumbLoader() {
        try {
            if (thumbLoader != null) {
                thumbLoader.clearMemory();
                thumbLoader = null;
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static GridThumbStreamLoader getThumbLoader(Context context) {
        if (thumbLoader == null) {
            // Built with the first caller's context; contexts passed on later calls are ignored
            // until the loader is released.
            thumbLoader = new GridThumbStreamLoader(context, new GridThumbStreamLoader.StreamThumbProcessor() {

                @Override
                public Bitmap processImageStream(InputStream stream) {
                    return BitmapDecodeUtils.decodeStream(stream);
                }
            }, 8);
            // Thumbnails are prepared for high-density screens regardless of the device density.
            thumbLoader.setDisplayDensity(DisplayMetrics.DENSITY_HIGH);
        }
        return thumbLoader;
    }
}
