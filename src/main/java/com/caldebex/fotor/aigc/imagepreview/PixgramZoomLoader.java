/*
 * Implements IZoomMediaLoader with Glide. displayImage ties each request to the page fragment, so
 * Glide follows that page's lifecycle. The loaded drawable is put into the view and then reported
 * to the callback, and a failure is reported without touching the view. onStop pauses the page's
 * requests, and clearMemory empties Glide's memory cache.
 */
package com.caldebex.fotor.aigc.imagepreview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caldebex.fotor.aigc.imagepreview.loader.IZoomMediaLoader;

/** Loads the preview's pictures with Glide, tied to each page's life. */
public class PixgramZoomLoader implements IZoomMediaLoader {
    private final Context context;

    public PixgramZoomLoader(Context context) {
        // Keeps only the application context, so holding this loader does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void displayImage(Fragment page, String path, ImageView imageView, LoadCallback callback) {
        // The callback may be null; each branch checks it before telling it anything.
        Glide.with(page).load(path).into(new CustomViewTarget<ImageView, Drawable>(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                getView().setImageDrawable(resource);
                if (callback != null) {
                    callback.onResourceReady(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onLoadFailed();
                }
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // The placeholder replaces the cleared drawable so the view stops showing a
                // resource Glide may reuse.
                getView().setImageDrawable(placeholder);
            }
        });
    }

    @Override
    public void onStop(Fragment page) {
        Glide.with(page).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        // Clears through the application context saved at construction.
        Glide.get(context).clearMemory();
    }
}
