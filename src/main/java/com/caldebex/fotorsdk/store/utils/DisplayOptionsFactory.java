/*
 * Builds the Universal Image Loader display options for store images: one background color stands
 * in while loading, for an empty URI and on failure, with memory and disk caching on.
 */
package com.caldebex.fotorsdk.store.utils;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.store.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class DisplayOptionsFactory {
    public static DisplayImageOptions defaultOptions() {
        // Each call builds a new options object; EXIF orientation is applied and bitmaps decode as
        // ARGB_8888, four bytes per pixel.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.store2_image_bg)
                .showImageForEmptyUri(R.color.store2_image_bg)
                .showImageOnFail(R.color.store2_image_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }
}
