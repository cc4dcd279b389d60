/*
 * Draws a drawable inside text and centres it on its line. getSize sizes the line from the
 * drawable's bounds and records in isSmallImage whether the image is no taller than the font. draw
 * reads that flag, so getSize must run first with non-null metrics.
 */
package com.caldebex.fotorsdk.api.pojo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenterImageSpan extends ImageSpan {
    private boolean isSmallImage;

    public CenterImageSpan(Context context, int resourceId) {
        super(context, resourceId, 2);
    }

    public final boolean isSmallImage() {
        return isSmallImage;
    }

    public final void setSmallImage(boolean isSmallImage) {
        this.isSmallImage = isSmallImage;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = bounds.bottom - bounds.top;
            if (drHeight > fontHeight) {
                this.isSmallImage = false;
                int diff = drHeight - fontHeight;
                fm.ascent = fmPaint.ascent - (diff / 2);
                fm.top = fmPaint.ascent - (diff / 2);
                fm.bottom = fmPaint.descent + (diff / 2);
                fm.descent = fmPaint.descent + (diff / 2);
            } else {
                this.isSmallImage = true;
                fm.ascent = -bounds.bottom;
                fm.descent = 0;
                fm.top = fm.ascent;
                fm.bottom = 0;
            }
        }
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable decoration = getDrawable();
        canvas.save();
        int drHeight = decoration.getBounds().bottom;
        int transY = bottom - drHeight;
        if (this.isSmallImage) {
            // A small image is lifted from the bottom edge to the middle: with top 0, bottom 40
            // and height 20, transY goes from 20 to 10.
            transY -= ((bottom - top) / 2) - (decoration.getBounds().height() / 2);
        }
        canvas.translate(x, transY);
        decoration.draw(canvas);
        canvas.restore();
    }
}
