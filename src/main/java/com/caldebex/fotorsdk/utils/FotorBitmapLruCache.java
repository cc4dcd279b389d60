/*
 * Caches bitmaps by string key in an LRU cache whose size unit is bytes, so maxSize acts as a byte
 * budget.
 */
package com.caldebex.fotorsdk.utils;

import com.caldebex.fotor.aigc.utils.Utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class FotorBitmapLruCache extends LruCache<String, Bitmap> {
    
    public FotorBitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @TargetApi(19)
    private int getBitmapSize(Bitmap data) {
        if(null == data)return 0;
        // Prefers the allocated size on KitKat and up, then getByteCount, then rowBytes × height
        // on older releases.
        if (Utils.hasKitKat()) {
            try {
                return data.getAllocationByteCount();
            } catch (Exception e) { }
        }
        if (Utils.hasHoneycombMR1()) {
            return data.getByteCount();
        }
        return data.getRowBytes() * data.getHeight();
    }

    @Override
    protected int sizeOf(String key, Bitmap data) {
        int bytes = getBitmapSize(data);
        // A null or zero-byte entry still counts as 1.
        return bytes == 0 ? 1 : bytes;
    }
}
