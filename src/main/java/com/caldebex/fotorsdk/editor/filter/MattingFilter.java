package com.caldebex.fotorsdk.editor.filter;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.tradplus.ads.jb0;
import com.tradplus.ads.ky1;
import com.tradplus.ads.my1;
import com.tradplus.ads.nb0;

/**
 * Subclasses supply a mask and combine it with the source. applyFilter builds the mask before
 * calling process.
 */
public abstract class MattingFilter extends BaseFilter {
    protected jb0 processor;

    public MattingFilter(FilterCallback callback, Bitmap sourceBitmap, Bitmap effectBitmap, BaseParams params) {
        super(callback, sourceBitmap, effectBitmap, params, false);
    }

    protected abstract Bitmap process(Bitmap bitmap, Bitmap mask);

    protected abstract Bitmap createMask();

    /**
     * Uses my1 only when ky1.a(context) holds and the bitmap's longer side is below ky1.d().
     * Otherwise it uses nb0.
     */
    protected void initProcessor(Bitmap bitmap) {
        int maxLen = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (ky1.a(context) && (maxLen < ky1.d())) {
            processor = new my1(context, false, false, true);
        } else {
            processor = new nb0(context, false, false, true);
        }
    }

    @Override
    public Bitmap applyFilter() {
        return process(sourceBitmap, createMask());
    }
}
