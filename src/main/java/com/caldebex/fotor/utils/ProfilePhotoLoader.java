package com.caldebex.fotor.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.photoeffectstudio.R;

/**
 * All profile photos share one set of display options, built once when the class loads.
 */
public class ProfilePhotoLoader {

    private static final DisplayImageOptions displayOptions;

    static {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The same placeholder drawable goes to all three image slots set here.
        builder.c(R.drawable.profile_photo_placeholde);
        builder.a(R.drawable.profile_photo_placeholde);
        builder.b(R.drawable.profile_photo_placeholde);
        builder.a(true);
        builder.c(true);
        builder.d(true);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);

        displayOptions = builder.build();
    }

    public static void displayProfilePhoto(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, displayOptions);
    }
}
