package com.caldebex.fotorsdk.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Keeps recently used pictures in memory by their file path, within an eighth of the app's heap,
 * and reads a picture back from its file when it is not (or no longer) held.
 */
public final class BitmapCacheManager {
    private static volatile BitmapCacheManager instance;

    private final FotorBitmapLruCache memoryCache;

    private BitmapCacheManager() {
        long maxBytes = Runtime.getRuntime().maxMemory() / 8;
        memoryCache = new FotorBitmapLruCache((int) Math.min(Integer.MAX_VALUE, maxBytes));
    }

    public static BitmapCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BitmapCacheManager.class) {
                if (instance == null) {
                    instance = new BitmapCacheManager();
                }
            }
        }
        return instance;
    }

    public void addBitmap(String path, Bitmap bitmap) {
        if (path != null && bitmap != null && !bitmap.isRecycled()) {
            memoryCache.put(path, bitmap);
        }
    }

    /** The held picture of that path, else the picture decoded from the file (then held); null if neither. */
    public Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap = memoryCache.get(path);
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        bitmap = BitmapDecodeUtils.decodeFile(path);
        addBitmap(path, bitmap);
        return bitmap;
    }

    public void clearMemory() {
        memoryCache.evictAll();
    }
}
