package com.caldebex.fotorsdk.editor.utils;

import android.graphics.drawable.Drawable;

import com.caldebex.fotorsdk.entity.ColorWrapper;
import com.tradplus.ads.mf3;
import com.tradplus.ads.mp3;
import com.tradplus.ads.us3;

/**
 * Accepts every ColorWrapper. The wrapper itself goes to mp3, and width, height and options do not
 * affect the result.
 */
public class ColorModelLoader implements mf3<ColorWrapper, Drawable> {
    @Override
    public a<Drawable> a(ColorWrapper colorWrapper, int width, int height, us3 options) {
        return new a<>(new mp3(colorWrapper), new ColorDrawableFetcher(colorWrapper));
    }

    @Override
    public boolean b(ColorWrapper colorWrapper) {
        return true;
    }
}
