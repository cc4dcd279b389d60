package com.caldebex.fotorsdk.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * One tag of a tag cloud view: its text, its size with the padding around the text, its colours
 * and, once drawn, where it sits in the view (used to find the tag under a touch).
 */
class FrameTag {

    String text;
    float width;
    float height;
    float paddingLeft;
    float paddingRight;
    float paddingTop;
    int pressedTextColor;
    int defaultTextColor;
    boolean pressed;
    /** Where the tag was last drawn, in view coordinates; null until then. */
    RectF rect;

    /** Draws the text; the canvas is already moved to the tag's top left corner. */
    void draw(Canvas canvas, Paint textPaint) {
        textPaint.setColor(pressed ? pressedTextColor : defaultTextColor);
        canvas.drawText(text, paddingLeft, paddingTop - textPaint.ascent(), textPaint);
    }

    boolean contains(float x, float y) {
        return rect != null && rect.contains(x, y);
    }

    @Override
    public String toString() {
        return "FrameTag{text='" + text + "', width=" + width + ", height=" + height + '}';
    }
}
