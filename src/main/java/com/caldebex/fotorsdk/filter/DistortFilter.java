/*
 * Applies distortion parameters through the GPU script rendering inherited from GpuFilter, with
 * inPlace false and no texture loader.
 */
package com.caldebex.fotorsdk.filter;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.params.DistortParams;
import com.caldebex.libcge.CGEImageProcessor;

public class DistortFilter extends GpuFilter {

    public DistortFilter(ContextProvider contextProvider, Bitmap srcBitmap, Bitmap dstBitmap, DistortParams params, CGEImageProcessor.ResultListener listener) {
        super(contextProvider, srcBitmap, dstBitmap, params,listener, false);
    }
}
