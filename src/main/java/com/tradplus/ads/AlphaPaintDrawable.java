/*
 * Drawable base class that paints with one anti-aliased Paint. The Paint's color is the base color
 * with its alpha scaled by the drawable's alpha. setColor and setAlpha recompute that color, and
 * onDraw loads it into the paint before each drawContent call by a subclass.
 */
package com.tradplus.ads;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

public abstract class AlphaPaintDrawable extends AbstractDrawable {
    private Paint paint;

    private int baseColor;

    private int computedColor;

    public AlphaPaintDrawable() {
        super();
        setColor(0xFFFFFFFF);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(computedColor);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        paint.setColor(computedColor);
        drawContent(canvas, paint);
    }

    public abstract void drawContent(Canvas canvas, Paint paint);

    @Override
    public int getColor() {
        return baseColor;
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        updateComputedColor();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public void setColor(int color) {
        baseColor = color;
        updateComputedColor();
    }

    private void updateComputedColor() {
        int alpha = getAlpha();
        // Example: drawable alpha 255 becomes 256, and with base alpha 255 this gives (255*256)>>8
        // = 255. Drawable alpha 128 becomes 129, giving (255*129)>>8 = 128. The RGB bits of
        // baseColor pass through unchanged.
        alpha = alpha + (alpha >> 7); // make it 256
        int originAlpha = baseColor >>> 24;
        computedColor = ((originAlpha * alpha) >> 8 << 24) | (baseColor << 8) >>> 8;
    }
}
