/*
 * Glide bitmap transformation that replaces each loaded bitmap with a blurred copy made by the
 * utilcode library.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class BlurTransformation extends BitmapTransformation {

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The arguments are a scale of 0.05 and a blur radius of 25, as ImageUtils.fastBlur takes
        // them.
        Bitmap fastBlur = ImageUtils.fastBlur(toTransform, 0.05F, 25F);
        return fastBlur;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // the transformation's id is added to the cache key
        messageDigest.update("com.caldebex.fotorsdk.editor.widget.BlurTransformation".getBytes(CHARSET));
    }
}
