/*
 * Draws a circle outline centered in the shape bounds and draws nothing when no bounds are set.
 */
package com.tradplus.ads;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a stroked circle inside the shape bounds.
 */
public class StrokeCircleShape extends AlphaPaintDrawable {
    @Override
    public void drawContent(Canvas canvas, Paint paint) {
        if (getShapeBounds() != null) {
            paint.setStyle(Paint.Style.STROKE);
            int radius = Math.min(getShapeBounds().width(), getShapeBounds().height()) / 2;
            // Integer division sets the stroke width: radius 60 gives width 5, and a radius below
            // 12 gives 0.
            paint.setStrokeWidth(radius / 12);
            canvas.drawCircle(getShapeBounds().centerX(), getShapeBounds().centerY(), radius, paint);
        }
    }
}
