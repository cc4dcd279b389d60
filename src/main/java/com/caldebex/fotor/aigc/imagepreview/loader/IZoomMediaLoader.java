package com.caldebex.fotor.aigc.imagepreview.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/** How the preview loads its pictures. */
public interface IZoomMediaLoader {

    /** Told when a picture has loaded, or could not be. */
    interface LoadCallback {
        void onResourceReady(Drawable drawable);

        void onLoadFailed();
    }

    /** Loads the picture at path into the view, for as long as the page lives. */
    void displayImage(Fragment page, String path, ImageView imageView, LoadCallback callback);

    /** Stops the page's loads. */
    void onStop(Fragment page);

    /** Frees the pictures held in memory. */
    void clearMemory(Context context);
}
