package com.tradplus.ads;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text on a rounded rectangle of the given colour (corner radius in px), in the text's own
 * colour, with a little room on each side.
 */
public class RoundBackgroundSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final float corners;

    public RoundBackgroundSpan(int backgroundColor, float corners) {
        this.backgroundColor = backgroundColor;
        this.corners = corners;
    }

    private float padding(Paint paint) {
        return paint.getTextSize() / 4f;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end) + 2 * padding(paint));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        int textColor = paint.getColor();
        float width = paint.measureText(text, start, end) + 2 * padding(paint);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), corners, corners, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding(paint), y, paint);
    }
}
