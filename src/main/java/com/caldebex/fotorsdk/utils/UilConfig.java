/*
 * Holds shared Universal Image Loader display options: memory and disk caching on, EXIF
 * orientation honoured, and the bitmap format taken from DISPLAY_CONFIG. The variants differ only
 * in what is shown while loading, for an empty uri and on failure.
 */
package com.caldebex.fotorsdk.utils;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class UilConfig {

    /**
     * Mutable and read each time a builder is made, so a change affects only options built
     * afterwards.
     */
    public static Bitmap.Config DISPLAY_CONFIG = Bitmap.Config.ARGB_8888;

    public static DisplayImageOptions getDefaultDisplayOptions() {
        return getDefaultDisplayOptionsBuilder().build();
    }

    /**
     * Returns an unbuilt builder so callers can override single settings before build(), as
     * getResButtonConfig does.
     */
    public static DisplayImageOptions.Builder getDefaultDisplayOptionsBuilder() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .showImageForEmptyUri(android.R.color.transparent)
                .showImageOnFail(android.R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(DISPLAY_CONFIG);
    }

    /**
     * Returns finished options rather than a builder, and uses one color resource for all three
     * placeholder states.
     */
    public static DisplayImageOptions getPlaceHolderOptionsBuilder() {
        int defaultBgColorId = R.color.fotor_ad_image_default_bg_color;
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultBgColorId)
                .showImageForEmptyUri(defaultBgColorId)
                .showImageOnFail(defaultBgColorId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(DISPLAY_CONFIG)
                .build();
    }

    public static DisplayImageOptions getResButtonConfig() {
        // The later showImage calls replace the transparent placeholders set by the default
        // builder.
        return getDefaultDisplayOptionsBuilder()
                .showImageOnLoading(R.drawable.fotor_editor_res_cover_loading)
                .showImageForEmptyUri(R.drawable.fotor_editor_res_cover_loading)
                .showImageOnFail(R.drawable.fotor_editor_res_cover_loading)
                .build();
    }

}
