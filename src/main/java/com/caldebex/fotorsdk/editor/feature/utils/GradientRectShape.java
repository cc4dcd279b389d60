/*
 * Rect shape that fills its bounds with a diagonal linear gradient built from hex colour strings.
 * It falls back to a plain rectangle drawn with the caller's paint when fewer than two colours are
 * given.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.shapes.RectShape;

public class GradientRectShape extends RectShape {
    private String[] colors;

    public GradientRectShape(String[] colors) {
        this.colors = colors;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // A gradient needs at least two colours, so null or single-entry arrays skip the shader
        // entirely.
        if (colors == null || colors.length < 2) {
            super.draw(canvas, paint);
            return;
        }

        int[] gradientColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one missing the leading '#'.
            gradientColors[i] = Color.parseColor(colors[i]);
        }

        // Runs from the top-left to the bottom-right corner. With null positions the colours are
        // spaced evenly. The shader stays set on the passed-in paint after drawing.
        paint.setShader(new LinearGradient(
                rect().left, rect().top, rect().right, rect().bottom,
                gradientColors, null,
                Shader.TileMode.CLAMP));
        canvas.drawRect(rect(), paint);
    }
}
