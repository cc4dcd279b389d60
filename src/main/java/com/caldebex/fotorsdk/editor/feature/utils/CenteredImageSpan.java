/*
 * Draws the drawable so its vertical midpoint sits on the midpoint between the text line's ascent
 * and descent. It shifts the canvas rather than changing the drawable's bounds.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTop = y + fontMetrics.ascent;
        float fontBottom = y + fontMetrics.descent;
        float center = (fontTop + fontBottom) / 2;
        float imageCenter = (drawable.getBounds().bottom + drawable.getBounds().top)/2;

        // Example: baseline y 100, ascent -40 and descent 10 give center 85. Bounds top 0 and
        // bottom 50 give imageCenter 25, so the drawable is drawn 60 px down.
        int transY = (int) (center - imageCenter);
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
