package com.caldebex.fotorsdk.filter;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.params.BaseParams;

/**
 * Base of the SDK filters that the editor runs step by step: an ImageFilter whose context comes
 * from a FilterCallback. process() gives the step's result.
 */
public abstract class BaseFilter extends ImageFilter {

    /** Hands the filter the context it renders with. */
    public interface FilterCallback extends ImageFilter.ContextProvider {
    }

    public BaseFilter(ImageFilter.ContextProvider callback, Bitmap srcBitmap, Bitmap dstBitmap, BaseParams params, boolean inPlace) {
        super(callback, srcBitmap, dstBitmap, params, inPlace);
    }

    public BaseFilter(ImageFilter.ContextProvider callback, Bitmap srcBitmap, Bitmap dstBitmap) {
        this(callback, srcBitmap, dstBitmap, null, false);
    }

    public Bitmap getSourceBitmap() {
        return srcBitmap;
    }
}
