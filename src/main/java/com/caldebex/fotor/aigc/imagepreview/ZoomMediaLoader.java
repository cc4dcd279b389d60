/*
 * Process-wide holder of the single IZoomMediaLoader; init must run before preview pages open,
 * since BasePhotoFragment skips loading when getLoader returns null.
 */
package com.caldebex.fotor.aigc.imagepreview;

import com.caldebex.fotor.aigc.imagepreview.loader.IZoomMediaLoader;

/** Holds the loader that the preview's pages load their pictures with. */
public final class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private IZoomMediaLoader loader;

    private ZoomMediaLoader() {
    }

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    public IZoomMediaLoader getLoader() {
        return loader;
    }
}
