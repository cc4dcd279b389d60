/*
 * Wraps a bitmap and its uri in one ArtLayer, and records the bitmap's size next to the uri when
 * there is a bitmap.
 */
package com.caldebex.fotorsdk.editor.art;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Builds the layer that records where a processed image came from.
 */
public class ResultComposer {

    public ArtLayer compose(Bitmap bitmap, Uri uri) {
        // The constructor gets false for a null bitmap, and width and height then stay unset.
        ArtLayer layer = new ArtLayer(bitmap != null);
        ArtLayer.OriginInfo info = new ArtLayer.OriginInfo();
        info.uri = uri;
        if (bitmap != null) {
            info.width = bitmap.getWidth();
            info.height = bitmap.getHeight();
        }
        layer.sourceBitmap = bitmap;
        layer.originInfo = info;
        return layer;
    }
}
