/*
 * Keeps bitmaps by string key in one shared LRU cache whose limit is a sixth of the application's
 * total memory. getInstance creates the instance on first call; put and get pass straight to the
 * cache, and clearMemory evicts every entry.
 */
package com.caldebex.fotorsdk.collage.utils;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.utils.FotorBitmapLruCache;
import com.caldebex.fotorsdk.utils.SystemUtils;

public class ImageMemoryCache {
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(ImageMemoryCache.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    private final LruCache<String, Bitmap> cache;
    private static ImageMemoryCache instance;

    private ImageMemoryCache() {
        // a sixth of the application's total memory, converted from MB to bytes
        int memoryTotalBasic = (int) (SystemUtils.getApplicationTotalMemory() * 1.048576E6 / 6.0);
        // E.g. a total of 192 gives 192 × 1048576 / 6 = 33554432, passed as the cache's max size.
        cache = new FotorBitmapLruCache(memoryTotalBasic);
    }

    public static ImageMemoryCache getInstance() {
        if (instance == null) {
            instance = new ImageMemoryCache();
        }
        return instance;
    }

    public void put(String key, Bitmap data) {
        cache.put(key, data);
    }

    public void clearMemory() {
        LOGGER.info("clear memory cache.");
        // A target size of -1 is below any possible cache size, so LruCache evicts every entry.
        cache.trimToSize(-1);
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }
}
