package com.caldebex.fotorsdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.InputStream;

/**
 * Thumbnails of a grid decoded from streams by a StreamThumbProcessor, kept in a memory cache
 * sized by the number of cells (cacheSize thumbnails) and marked with the display density to draw
 * them at. clearMemory drops the cached thumbnails.
 */
public class GridThumbStreamLoader {

    /** Turns a picture's stream into its thumbnail. */
    public interface StreamThumbProcessor {
        Bitmap processImageStream(InputStream stream);
    }

    private final Context context;
    private final StreamThumbProcessor processor;
    private final LruCache<String, Bitmap> memoryCache;
    private int displayDensity;

    public GridThumbStreamLoader(Context context, StreamThumbProcessor processor, int cacheSize) {
        this.context = context.getApplicationContext();
        this.processor = processor;
        this.memoryCache = new LruCache<>(Math.max(1, cacheSize));
        this.displayDensity = context.getResources().getDisplayMetrics().densityDpi;
    }

    /** The density (dpi) the thumbnails are marked with, so they draw at that scale. */
    public void setDisplayDensity(int density) {
        this.displayDensity = density;
    }

    public void clearMemory() {
        memoryCache.evictAll();
    }
}
