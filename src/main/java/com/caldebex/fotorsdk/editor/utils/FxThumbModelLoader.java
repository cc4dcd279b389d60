/*
 * Glide model loader that accepts every FxThumbWrapper and loads its Bitmap through
 * EffectThumbFetcher.
 */
package com.caldebex.fotorsdk.editor.utils;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.entity.FxThumbWrapper;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;

public class FxThumbModelLoader implements ModelLoader<FxThumbWrapper, Bitmap> {

    @Override
    public boolean handles(FxThumbWrapper fxItemEntity) {
        return true;
    }

    @Override
    public ModelLoader.LoadData<Bitmap> buildLoadData(FxThumbWrapper fxItemEntity, int width, int height, Options options) {
        // The cache key is the wrapper's genUniqueID() result, so wrappers with equal IDs share
        // cached data. Width, height and options are not passed to the fetcher.
        return new ModelLoader.LoadData<>(new ObjectKey(fxItemEntity.genUniqueID()), new EffectThumbFetcher(fxItemEntity));
    }
}
