package com.caldebex.fotorsdk.filter;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.libcge.CGEImageProcessor;

/**
 * A GPU filter that keeps a preview: setSource swaps the source and updatePreview renders the
 * params' script into the destination, reporting it to the result listener.
 */
public abstract class BaseFilter2 extends GpuFilter {

    public BaseFilter2(ImageFilter.ContextProvider context, Bitmap source, Bitmap dist, BaseParams params,
                       CGEImageProcessor.ResultListener listener, boolean original) {
        super(context, source, dist, params, listener, original);
    }

    public BaseFilter2(ImageFilter.ContextProvider context, Bitmap source, Bitmap dist, BaseParams params, boolean original) {
        this(context, source, dist, params, null, original);
    }

    public void setSource(Bitmap bitmap) {
        setSourceBitmap(bitmap);
    }

    public void updatePreview() {
        if (params == null || dstBitmap == null) {
            return;
        }
        final Bitmap target = dstBitmap;
        final CGEImageProcessor.ResultListener listener = resultListener;
        renderer.applyScriptAsync(params.genScript(), target, listener == null ? null : new Runnable() {
            @Override
            public void run() {
                listener.onResult(target);
            }
        });
    }
}
