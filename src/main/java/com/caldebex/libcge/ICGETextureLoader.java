package com.caldebex.libcge;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Supplies bitmaps by name when the engine needs a texture. It may throw IOException.
 */
public interface ICGETextureLoader {

    /**
     * called when a texture needs to be loaded
     *
     * @param name texture info
     * @return texture bitmap
     */
    Bitmap loadTexture(String name) throws IOException;
}
