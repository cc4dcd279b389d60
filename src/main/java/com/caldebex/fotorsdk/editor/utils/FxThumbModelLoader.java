package com.caldebex.fotorsdk.editor.utils;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.entity.FxThumbWrapper;
import com.tradplus.ads.mf3;
import com.tradplus.ads.mp3;
import com.tradplus.ads.us3;

/**
 * Pairs each FxThumbWrapper with an EffectThumbFetcher under a key built from genUniqueID.
 */
public class FxThumbModelLoader implements mf3<FxThumbWrapper, Bitmap> {

    @Override
    public boolean b(FxThumbWrapper fxItemEntity) {
        return true;
    }

    @Override
    public mf3.a<Bitmap> a(FxThumbWrapper fxItemEntity, int width, int height, us3 options) {
        // width, height and options are ignored, so the key depends only on genUniqueID.
        return new mf3.a<>(new mp3(fxItemEntity.genUniqueID()), new EffectThumbFetcher(fxItemEntity));
    }
}
