/*
 * A bitmap listener that passes each ready bitmap, with its stored activity, to the static
 * IBaseArtActivity.onArtBitmapReady. Unlike the keyed variant, it carries no key.
 */
package com.caldebex.fotorsdk.editor.art;

import android.graphics.Bitmap;

public final class ArtBitmapCallbackB implements ArtBitmapListenerHolder.ArtBitmapListener {

    public final IBaseArtActivity activity;

    public ArtBitmapCallbackB(IBaseArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        IBaseArtActivity.onArtBitmapReady(this.activity, bitmap);
    }
}
