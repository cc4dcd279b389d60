/*
 * Shows profile photos through Universal Image Loader, using one set of display options built once
 * when the class loads. The same placeholder appears while loading, for an empty URL and on
 * failure. Images are cached in memory and on disk, rotated by EXIF data and decoded as ARGB_8888.
 */
package com.caldebex.fotor.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.photoeffectstudio.R;

public class ProfilePhotoLoader {

    private static final DisplayImageOptions displayOptions;

    static {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.profile_photo_placeholde);
        builder.showImageForEmptyUri(R.drawable.profile_photo_placeholde);
        builder.showImageOnFail(R.drawable.profile_photo_placeholde);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);

        displayOptions = builder.build();
    }

    public static void displayProfilePhoto(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, displayOptions);
    }
}
