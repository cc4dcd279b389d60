/*
 * Applies enhancement parameters through the GPU script rendering inherited from GpuFilter, with
 * inPlace false and no texture loader.
 */
package com.caldebex.fotorsdk.filter;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.params.EnhanceParams;
import com.caldebex.libcge.CGEImageProcessor;

public class EnhanceFilter extends GpuFilter {

    public EnhanceFilter(ContextProvider contextProvider, Bitmap srcBitmap, Bitmap dstBitmap, EnhanceParams params, CGEImageProcessor.ResultListener listener) {
        super(contextProvider, srcBitmap, dstBitmap, params,listener, false);
    }
}
