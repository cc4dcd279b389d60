/*
 * Abstract root of the filters. It holds the context, parameters, source and destination bitmaps
 * and the in-place flag, which subclasses read and replace, and it declares process as the single
 * rendering step. release drops these references and marks the filter released, and finalize calls
 * release if that has not already happened.
 */
package com.caldebex.fotorsdk.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.params.BaseParams;

public abstract class ImageFilter {
    public interface ContextProvider {
        Context getContext();
    }

    protected Context context;
    protected BaseParams params;
    protected Bitmap srcBitmap;
    protected Bitmap dstBitmap;
    protected boolean released;
    /**
     * Subclasses read this flag to decide where output goes; for example, TonyEnhanceFilter writes
     * into the source when no destination is set.
     */
    protected boolean inPlace;

    public ImageFilter(ContextProvider contextProvider, Bitmap srcBitmap, Bitmap dstBitmap, BaseParams params, boolean inPlace) {
        this.inPlace = inPlace;
        // The context is read once here and the provider itself is not kept; a null provider
        // throws NullPointerException.
        this.context = contextProvider.getContext();
        this.srcBitmap = srcBitmap;
        this.dstBitmap = dstBitmap;
        this.params = params;
        this.released = false;
    }

    public void release() {
        params = null;
        srcBitmap = null;
        dstBitmap = null;
        released = true;
    }

    public void setParams(BaseParams params) {
        this.params = params;
    }

    public abstract Bitmap process();

    public Bitmap getDstBitmap() {
        return dstBitmap;
    }

    public BaseParams getParams() {
        return this.params;
    }

    @Override
    protected void finalize() throws Throwable {
        if (!released) {
            release();
        }
        super.finalize();
    }
}
