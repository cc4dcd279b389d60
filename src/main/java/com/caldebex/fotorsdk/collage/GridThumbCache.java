/*
 * Keeps one shared GridThumbStreamLoader for the process. getLoader() creates it on first use,
 * with a processor that decodes each stream through BitmapDecodeUtils. clearCache() frees its
 * memory and drops it, so the next getLoader() builds a new one.
 */
package com.caldebex.fotorsdk.collage;

import android.content.Context;
import android.graphics.Bitmap;

import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.GridThumbStreamLoader;

import java.io.InputStream;

public class GridThumbCache {
    private static GridThumbStreamLoader sThumbLoader;

    public static GridThumbStreamLoader getLoader(Context context) {
        // Only the first caller's context is used; later calls return the existing loader whatever
        // context they pass.
        if (sThumbLoader == null) {
            GridThumbStreamLoader gridThumbStreamLoader = new GridThumbStreamLoader(context, new GridThumbStreamLoader.StreamThumbProcessor() {
                @Override
                public Bitmap processImageStream(InputStream inputStream) {
                    return BitmapDecodeUtils.decodeStream(inputStream);
                }
            }, 8);
            sThumbLoader = gridThumbStreamLoader;
            gridThumbStreamLoader.setDisplayDensity(240);
        }
        return sThumbLoader;
    }

    public static boolean clearCache() {
        try {
            if (sThumbLoader != null) {
                sThumbLoader.clearMemory();
                sThumbLoader = null;
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }
}
