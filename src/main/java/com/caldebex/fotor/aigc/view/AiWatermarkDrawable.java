package com.caldebex.fotor.aigc.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * The watermark of a shared AI picture. The mark art is white, so on a white picture it is tinted
 * dark to stay visible; on any other picture it is drawn as it is.
 */
public class AiWatermarkDrawable extends WatermarkDrawable {

    private static final int DARK_MARK_COLOR = Color.argb(0x99, 0, 0, 0);

    public AiWatermarkDrawable(Bitmap watermark) {
        super(watermark);
    }

    /**
     * Must run before draw, like {@link #setTargetBitmap(Bitmap)}.
     */
    public void setTargetBitmap(Bitmap target, boolean isWhiteBitmap) {
        setTargetBitmap(target);
        setColorFilter(isWhiteBitmap ? new PorterDuffColorFilter(DARK_MARK_COLOR, PorterDuff.Mode.SRC_IN) : null);
    }
}
