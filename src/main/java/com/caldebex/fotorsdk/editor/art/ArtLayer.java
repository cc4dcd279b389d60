package com.caldebex.fotorsdk.editor.art;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

/**
 * One cutout/art result: the source, the person layer and mask the processor produced, and the
 * values a screen applies it with. A failed run has success false and only the source set.
 */
public class ArtLayer {

    /** Where the source image came from and its size, kept when a processor saves origin info. */
    public static class OriginInfo {
        public Uri uri;
        public int width;
        public int height;
    }

    public boolean success;
    public Bitmap bitmap;
    public Bitmap sourceBitmap;
    public Bitmap personBitmap;
    public Bitmap maskBitmap;
    public Bitmap finalBitmap;
    public Bitmap cutoutBitmap;
    public Bitmap blackSrcBitmap;
    public Bitmap rawBitmap;
    /** The bounds of the cut-out content in the source image. */
    public RectF orientedRect;
    public OriginInfo originInfo;
    public int progress;
    public int percent;
    public float ratio;
    public float alpha = 1.0f;
    public float horizontalMarginFactor;
    public float verticalMarginFactor;

    public ArtLayer() {
    }

    public ArtLayer(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
