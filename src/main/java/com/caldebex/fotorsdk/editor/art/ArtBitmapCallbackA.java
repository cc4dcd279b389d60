/*
 * A bitmap listener that passes each ready bitmap, with the key fixed at construction and the
 * stored activity, to the static IBaseArtActivity.onKeyedBitmapReady.
 */
package com.caldebex.fotorsdk.editor.art;

import android.graphics.Bitmap;

public final class ArtBitmapCallbackA implements ArtBitmapListenerHolder.ArtBitmapListener {

    public final IBaseArtActivity activity;
    public final String        key;

    public ArtBitmapCallbackA(IBaseArtActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        IBaseArtActivity.onKeyedBitmapReady(this.activity, this.key, bitmap);
    }
}
