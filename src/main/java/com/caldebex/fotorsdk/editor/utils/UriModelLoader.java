package com.caldebex.fotorsdk.editor.utils;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.tradplus.ads.mf3;
import com.tradplus.ads.mp3;
import com.tradplus.ads.us3;

public class UriModelLoader implements mf3<Uri, Drawable> {

    @Override
    public a<Drawable> a(Uri uri, int width, int height, us3 options) {
        // The fetcher receives only the uri; width, height and options are ignored.
        return new a<>(new mp3(uri), new GlideLargePngFetcher(uri));
    }

    @Override
    public boolean b(Uri uri) {
        return true;
    }
}
