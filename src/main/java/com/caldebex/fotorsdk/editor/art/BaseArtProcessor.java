/*
 * Gives the cutout models a default in which no cutout happens: both process calls go to
 * processWithoutCutout, which returns a failed ArtProcessResult holding the source bitmap. init
 * only records the two flags. saveOriginInfo is read on each run to decide whether a
 * ResultComposer adds origin info.
 */
package com.caldebex.fotorsdk.editor.art;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Base of the cutout processors. Without a subclass's cutout every run ends in
 * processWithoutCutout: a failed result that keeps the source (and its origin info when asked).
 */
public abstract class BaseArtProcessor implements ArtModelLoader {

    /**
     * Starts false and nothing here sets it, so isCutoutEnabled stays false and getInitLiveData
     * holds false until a subclass posts true.
     */
    protected final MutableLiveData<Boolean> cutoutEnabled = new MutableLiveData<>(false);
    protected boolean saveOriginInfo;
    protected boolean isArtCutout;
    protected ResultComposer composer;

    @Override
    public void init(Context context, boolean saveOriginInfo, boolean isArtCutout) {
        this.saveOriginInfo = saveOriginInfo;
        this.isArtCutout = isArtCutout;
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean isCutoutEnabled() {
        // Boolean.TRUE.equals also reads a null value as false.
        return Boolean.TRUE.equals(cutoutEnabled.getValue());
    }

    @Override
    public boolean isAsyncAllowed() {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public ArtProcessResult processBitmap(Bitmap bitmap) {
        return processWithoutCutout(bitmap, null);
    }

    @Override
    public ArtProcessResult processBitmapWithUri(Bitmap bitmap, Uri uri) {
        return processWithoutCutout(bitmap, uri);
    }

    @Override
    public ArtProcessResult processWithoutCutout(Bitmap bitmap, Uri uri) {
        ArtProcessResult result = new ArtProcessResult(false);
        result.sourceBitmap = bitmap;
        if (saveOriginInfo) {
            // The composer is created on the first run that needs it and reused after that; only
            // the originInfo of its result is kept.
            if (composer == null) {
                composer = new ResultComposer();
            }
            result.originInfo = composer.compose(bitmap, uri).originInfo;
        }
        return result;
    }

    @Override
    public LiveData<Boolean> getInitLiveData() {
        return cutoutEnabled;
    }
}
