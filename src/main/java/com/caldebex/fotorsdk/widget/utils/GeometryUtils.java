package com.caldebex.fotorsdk.widget.utils;

import android.graphics.PointF;

/** Point-in-polygon and segment tests for the crop region math. */
public final class GeometryUtils {
    private GeometryUtils() {
    }

    public static boolean isPointInPolygon(PointF point, PointF[] vertices) {
        return PolygonUtils.isPointInPolygon(point, vertices);
    }

    /** True when segment p1-p2 and segment p3-p4 touch or cross. */
    public static boolean segmentsIntersect(PointF p1, PointF p2, PointF p3, PointF p4) {
        float d1 = cross(p3, p4, p1);
        float d2 = cross(p3, p4, p2);
        float d3 = cross(p1, p2, p3);
        float d4 = cross(p1, p2, p4);
        if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
            return true;
        }
        return (d1 == 0 && PolygonUtils.isInBoundingBox(p1, p3, p4))
                || (d2 == 0 && PolygonUtils.isInBoundingBox(p2, p3, p4))
                || (d3 == 0 && PolygonUtils.isInBoundingBox(p3, p1, p2))
                || (d4 == 0 && PolygonUtils.isInBoundingBox(p4, p1, p2));
    }

    /** The z of (b - a) x (p - a): which side of a-b the point p lies on. */
    private static float cross(PointF a, PointF b, PointF p) {
        return (b.x - a.x) * (p.y - a.y) - (b.y - a.y) * (p.x - a.x);
    }
}
