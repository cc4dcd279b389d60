package com.caldebex.fotorsdk.editor.art;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.lifecycle.LiveData;

/**
 * A cutout model: initialised once, then asked to process bitmaps. getInitLiveData turns true
 * once the model can cut out.
 */
public interface ArtModelLoader {

    void init(Context context, boolean saveOriginInfo, boolean isArtCutout);

    void reset();

    boolean isCutoutEnabled();

    boolean isAsyncAllowed();

    void release();

    ArtProcessResult processBitmap(Bitmap bitmap);

    ArtProcessResult processBitmapWithUri(Bitmap bitmap, Uri uri);

    ArtProcessResult processWithoutCutout(Bitmap bitmap, Uri uri);

    LiveData<Boolean> getInitLiveData();
}
