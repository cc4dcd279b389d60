/*
 * Draws a watermark bitmap into the bottom-right corner of a target bitmap's area, sized relative
 * to a 375 by 375 design base. setTargetBitmap must be called before draw, since it sets the
 * scaled width, height and padding that draw reads. draw shrinks those values to fit the target,
 * keeping the 90:58 ratio, then stores the chosen Rect for getTarget. One paint carries both the
 * mask color's alpha and the drawable alpha.
 */
package com.caldebex.fotor.aigc.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WatermarkDrawable extends Drawable {


    public static final float DESIGN_BASE_CONTENT_WIDTH = 375f;
    public static final float DESIGN_BASE_CONTENT_HEIGHT = 375f;


    private static final int PADDING_RIGHT = 0;
    private static final int PADDING_BOTTOM = 0;
    private static final int MIN_WIDTH = 31;
    private static final int MIN_HEIGHT = 17;

    private static final int INTRINSIC_WIDTH = 90;
    private static final int INTRINSIC_HEIGHT = 58;

    private final Bitmap mWaterMark;
    private final Paint mMaskPaint;
    private int mMaskAlpha = 255;
    private Bitmap mTargetBitmap;
    float waterScaleRate;
    float scaleRate;
    int width;
    int height;
    int paddingRight;
    int paddingBottom;
    private Rect target;

    public WatermarkDrawable(Bitmap watermark) {
        mWaterMark = watermark;
        mMaskPaint = new Paint();
        mMaskPaint.setAntiAlias(true);
    }

    /**
     * Takes the larger of the two axis ratios, so the longer side decides. For a 750 by 1500
     * target, the ratios are 2 and 4, giving 4.
     */
    private float calcScaleRate() {
        float widthRateParam = mTargetBitmap.getWidth() / DESIGN_BASE_CONTENT_WIDTH;
        float heightRateParam = mTargetBitmap.getHeight() / DESIGN_BASE_CONTENT_HEIGHT;

        return Math.max(widthRateParam, heightRateParam);
    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        float rate = calcScaleRate();
        // shrink the watermark to fit the target bitmap, keeping its aspect ratio
        if (mTargetBitmap.getWidth() <= width) {
            paddingRight = 0;
            width = mTargetBitmap.getWidth();
            height = width * INTRINSIC_HEIGHT / INTRINSIC_WIDTH;
        } else {
            if (mTargetBitmap.getWidth() < (width + paddingRight * 2)) {
                paddingRight = (mTargetBitmap.getWidth() - width) / 2;
            }
        }

        if (mTargetBitmap.getHeight() <= height) {
            paddingBottom = 0;
            height = mTargetBitmap.getHeight();
            width = height * INTRINSIC_WIDTH / INTRINSIC_HEIGHT;
        } else {
            if (mTargetBitmap.getHeight() < (height + paddingBottom * 2)) {
                paddingBottom = (mTargetBitmap.getHeight() - height) / 2;
            }
        }


        // Offsets from the target's right and bottom edges anchor the watermark bottom-right.
        int left = mTargetBitmap.getWidth() - width - paddingRight;
        int top = mTargetBitmap.getHeight() - height - paddingBottom;

        // Kept for getTarget, which returns null until draw has run.
        target = new Rect(left, top, left + width, top + height);

        canvas.drawBitmap(mWaterMark, null, target, mMaskPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        int maskAlpha = mMaskAlpha;
        // Scales the mask color's alpha by the requested alpha. With mask alpha 255 and alpha 128,
        // the paint alpha is round(255*128/255) = 128.
        float ratio = (float) alpha / 255;
        mMaskPaint.setAlpha(Math.round(maskAlpha * ratio));
    }

    public void setMaskColor(int color) {
        mMaskPaint.setColor(color);
        // Remembered so that a later setAlpha scales from this color's alpha instead of from 255.
        mMaskAlpha = Color.alpha(color);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mMaskPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        return INTRINSIC_HEIGHT;
    }

    @Override
    public int getIntrinsicWidth() {
        return INTRINSIC_WIDTH;
    }

    public Rect getTarget() {
        return target;
    }

    public void setTargetBitmap(Bitmap target) {
        mTargetBitmap = target;
        float rate = calcScaleRate();
        float baseLenWorth = Math.min(mTargetBitmap.getHeight(), mTargetBitmap.getWidth());

        waterScaleRate = 0.24f;

        // Padding is derived from zero bases, so it starts at 0.
        paddingBottom = paddingRight = (int) (PADDING_RIGHT * rate);
        // Truncating casts: for a 750 by 1500 target with rate 4, width is 360 and height 232.
        width = (int) (INTRINSIC_WIDTH * rate);
        height = (int) (INTRINSIC_HEIGHT * rate);
    }
}
