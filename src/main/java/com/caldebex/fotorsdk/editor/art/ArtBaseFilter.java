package com.caldebex.fotorsdk.editor.art;

import android.graphics.Bitmap;

/**
 * A renderer that turns one source bitmap into the art result (double exposure, duotone, double
 * filters, background remover). ArtRenderTask runs it off the main thread.
 */
public abstract class ArtBaseFilter {

    /** Returns the rendered result for bitmap; null when there is nothing to render. */
    protected abstract Bitmap applyEffect(Bitmap bitmap);

    public Bitmap render(Bitmap bitmap) {
        return applyEffect(bitmap);
    }
}
