/*
 * Enhances an image through a native routine, using the enhance level from TonyEnhanceParams. The
 * output bitmap is the destination, the source itself, or a fresh copy of the source, whichever
 * applies.
 */
package com.caldebex.fotorsdk.filter;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.params.TonyEnhanceParams;
import com.caldebex.fotorsdk.jni.FotorNativeAlgothims;
import com.caldebex.fotorsdk.utils.BitmapUtils;

public class TonyEnhanceFilter extends BaseFilter {

    public TonyEnhanceFilter(ContextProvider contextProvider, Bitmap srcBitmap, Bitmap dstBitmap, TonyEnhanceParams params) {
        // Defaults to inPlace false, so the source is left untouched unless it was also given as
        // the destination.
        this(contextProvider, srcBitmap, dstBitmap, params, false);
    }

    public TonyEnhanceFilter(ContextProvider contextProvider, Bitmap srcBitmap, Bitmap dstBitmap, TonyEnhanceParams params, boolean inPlace) {
        super(contextProvider, srcBitmap, dstBitmap, params, inPlace);
    }

    @Override
    public Bitmap process() {
        Bitmap dst = this.dstBitmap;
        if (dst == null) {
            // Without a destination, in-place mode writes over the source; otherwise a copy of the
            // source in its own config gives the native call a same-sized output.
            dst = this.inPlace ? this.srcBitmap : BitmapUtils.copy(this.srcBitmap, srcBitmap.getConfig());
        }
        TonyEnhanceParams enhanceParams = (TonyEnhanceParams) this.params;
        FotorNativeAlgothims.nativeDoEnhance(srcBitmap, dst, enhanceParams.getEnhanceLevel().getLevel());
        return dst;
    }

}
