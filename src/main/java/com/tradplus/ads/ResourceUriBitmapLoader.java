/*
 * Decodes android.resource URIs into bitmaps in two steps: the given DrawableDecoder first decodes
 * a drawable, then DrawableBitmapConverter turns it into a bitmap handle at the requested size,
 * with the BitmapStore passed along.
 */
package com.tradplus.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ResourceUriBitmapLoader implements SourceDecoder<Uri, Bitmap> {

    private final DrawableDecoder resourceLoader;
    private final BitmapStore bitmapPool;

    public ResourceUriBitmapLoader(DrawableDecoder resourceLoader, BitmapStore bitmapPool) {
        this.resourceLoader = resourceLoader;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public ResourceHandle<Bitmap> decode(Uri source, int width, int height, DecodeOptions options) {
        ResourceHandle<Drawable> drawableResource = resourceLoader.decode(source, width, height, options);
        // A null drawable result is returned as null, and the converter is not called.
        if (drawableResource == null) {
            return null;
        }
        Drawable drawable = drawableResource.get();
        return DrawableBitmapConverter.convert(bitmapPool, drawable, width, height);
    }

    @Override
    public boolean handles(Uri source, DecodeOptions options) {
        // Android resource.
        return "android.resource".equals(source.getScheme());
    }
}
