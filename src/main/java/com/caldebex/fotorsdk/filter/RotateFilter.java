/*
 * Rotates and optionally mirrors the source by passing the degree and the flip flags from
 * RotateParams to BitmapUtils.rotateBitmap.
 */
package com.caldebex.fotorsdk.filter;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.params.RotateParams;
import com.caldebex.fotorsdk.utils.BitmapUtils;

/**
 * 旋转滤镜
 */
public class RotateFilter extends BaseFilter {

    public RotateFilter(ContextProvider contextProvider, Bitmap srcBitmap, RotateParams params) {
        // No destination is used; the output is whatever rotateBitmap returns.
        super(contextProvider, srcBitmap, null, params, false);
    }

    @Override
    public Bitmap process() {
        RotateParams params = (RotateParams) this.params;
        boolean flipH = params.isFlipH();
        boolean flipV = params.isFlipV();
        int degree = params.getDegree();

        // rotateBitmap takes the vertical flag before the horizontal one.
        return BitmapUtils.rotateBitmap(srcBitmap, degree, flipV, flipH);
    }

}
