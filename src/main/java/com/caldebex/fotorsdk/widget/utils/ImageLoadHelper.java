package com.caldebex.fotorsdk.widget.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Shows a plain backdrop on an image view while its picture loads (written from
 * HomeFotorAlbumFragment's calls).
 */
public class ImageLoadHelper {

    private final Context context;
    private final ImageView imageView;

    public ImageLoadHelper(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    public void onLoadStart() {
        imageView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.darker_gray));
    }

    public void onLoadFinish() {
        imageView.setBackground(null);
    }
}
