package com.caldebex.fotorsdk.editor.utils;

import android.graphics.drawable.Drawable;

import com.caldebex.fotorsdk.entity.ColorWrapper;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;

/**
 * Accepts every ColorWrapper. The wrapper itself goes to ObjectKey, and width, height and options do not
 * affect the result.
 */
public class ColorModelLoader implements ModelLoader<ColorWrapper, Drawable> {
    @Override
    public LoadData<Drawable> buildLoadData(ColorWrapper colorWrapper, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(colorWrapper), new ColorDrawableFetcher(colorWrapper));
    }

    @Override
    public boolean handles(ColorWrapper colorWrapper) {
        return true;
    }
}
