/*
 * Provides a sketch canvas built on MosaicPainterV1 that starts with a white square bitmap as wide
 * as the screen, or 1080 px in the layout editor. That bitmap serves as both of the painter's
 * bitmaps. The constructor also takes the brush radius limits from the sketch dimensions and sets
 * the brush to progress 0.
 */
package com.caldebex.fotor.tools.aisketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotor.tools.aisketch.mosaic.MosaicPainterV1;
import com.caldebex.photoeffectstudio.R;

public final class SketchPainter extends MosaicPainterV1 {

    public SketchPainter(Context context, AttributeSet attrs) {
        super(context, attrs);
        showViewCamera = false;
        handleTriggerMultiTouch = false;
        mMinSizeRadius = getContext().getResources().getDimensionPixelSize(R.dimen.fotor_sketch_radius_min);
        mMaxSizeRadius = getContext().getResources().getDimensionPixelSize(R.dimen.fotor_sketch_radius_max);

        // RGB_565 has no alpha channel, so the blank canvas is opaque.
        Bitmap initBitmap = Bitmap.createBitmap(getSize(), getSize(), Bitmap.Config.RGB_565);
        new Canvas(initBitmap).drawColor(Color.WHITE);

        setBitmaps(initBitmap, initBitmap, false);
        setPaintSizeByProgress(0);
    }

    private int getSize() {
        return isInEditMode() ? 1080 : DeviceUtils.getScreenWidth();
    }

    public final boolean isDrawNoPath() {
        // True until at least one stroke has been recorded in mCopyPathList.
        return mCopyPathList.isEmpty();
    }

    public final void setDrawModel() {
        setMskBitmap(mSrcBitmap, false);
    }

    public final void setPaintColor(int paintColor) {
        // The colour is stored and also applied to the stroke paint, so the next stroke uses it.
        this.mPaintColor = paintColor;
        this.mPaintPath.setColor(paintColor);
    }

}
