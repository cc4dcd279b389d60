package com.caldebex.fotorsdk.collage.svgutils;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Point math of the collage shapes (MagicPath corner rounding, Polygon sizes).
 */
public final class GeometryUtils {

    /** Weight of a cubic control point that makes a quarter circle (4/3 * (sqrt 2 - 1)). */
    private static final float ARC_CONTROL = 0.5522848f;

    private GeometryUtils() {
    }

    /** The point a fraction t of the way from a to b (t 0 gives a, 1 gives b). */
    public static PointF interpolate(PointF a, PointF b, float t) {
        return new PointF(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t);
    }

    public static float distance(PointF a, PointF b) {
        return (float) Math.hypot(b.x - a.x, b.y - a.y);
    }

    /**
     * The cubic segment that rounds the corner from start to end (both on the corner's sides): its
     * two control points pulled toward the corner, then end.
     */
    public static ArrayList<PointF> roundCornerCurve(PointF start, PointF corner, PointF end) {
        ArrayList<PointF> points = new ArrayList<>(3);
        points.add(interpolate(start, corner, ARC_CONTROL));
        points.add(interpolate(end, corner, ARC_CONTROL));
        points.add(new PointF(end.x, end.y));
        return points;
    }
}
