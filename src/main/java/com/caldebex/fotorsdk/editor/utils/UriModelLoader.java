/*
 * Glide model loader that accepts every Uri, caches by the Uri itself and fetches its Drawable
 * through GlideLargePngFetcher. Width, height and options are not passed on.
 */
package com.caldebex.fotorsdk.editor.utils;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;

public class UriModelLoader implements ModelLoader<Uri, Drawable> {

    @Override
    public LoadData<Drawable> buildLoadData(Uri uri, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(uri), new GlideLargePngFetcher(uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return true;
    }
}
