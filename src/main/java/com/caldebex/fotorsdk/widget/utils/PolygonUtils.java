/*
 * Geometry helpers on float PointF values. They provide a bounding-box check and a
 * point-on-segment test, which joins the box check with a zero cross product. They also provide
 * the ray-casting polygon test described in isPointInPolygon's own comment.
 */
package com.caldebex.fotorsdk.widget.utils;

import android.graphics.PointF;

public class PolygonUtils {

    /**
     * @param mP
     * @param mA
     * @param mB
     * @return
     */
    public static boolean isPointOnSegment(PointF mP, PointF mA, PointF mB) {
        boolean inBox = isInBoundingBox(mP, mA, mB);
        // Zero means P lies on the infinite line through A and B; the comparison is exact, so a
        // point off the line by any float error does not count.
        float crossValue = (mP.x - mA.x) * (mB.y - mA.y) - (mB.x - mA.x) * (mP.y - mA.y);

        if (inBox && crossValue == 0) {
            return true;
        }
        return false;
    }

    /**
     * Bounds are inclusive, so points on the box edges count as inside.
     */
    public static boolean isInBoundingBox(PointF mP, PointF mA, PointF mB) {
        if (mP.x < Math.min(mA.x, mB.x)) {
            return false;
        } else if (mP.x > Math.max(mA.x, mB.x)) {
            return false;
        } else if (mP.y < Math.min(mA.y, mB.y)) {
            return false;
        } else if (mP.y > Math.max(mA.y, mB.y)) {
            return false;
        }
        return true;
    }

    /**
     * 射线法：统计从该点向右的水平射线与多边形各边的交点数，奇数则在多边形内；点落在边上也算在内。
     * @param point
     * @param vertices
     * @return
     */
    public static boolean isPointInPolygon(PointF point, PointF[] vertices) {
        int intersectCount = 0;
        for (int i = 0; i < vertices.length; i++) {
            PointF p1 = vertices[i];
            // The modulo wraps the last vertex back to the first, closing the polygon.
            PointF p2 = vertices[(i + 1) % vertices.length];

            if (isPointOnSegment(point, p1, p2)) return true;

            // Horizontal edges are skipped: a horizontal ray never crosses them, and the division
            // below would be by zero.
            if (p1.y != p2.y) {
                // The y-range is open at the bottom and closed at the top, so a vertex shared by
                // two edges is counted once. Example: square (0,0),(2,0),(2,2),(0,2) and point
                // (1,1): only the right edge crosses at x = 2 > 1, giving count 1, inside.
                if (point.y > Math.min(p1.y, p2.y)) {
                    if (point.y <= Math.max(p1.y, p2.y)) {
                        float x = p1.x + (point.y - p1.y) * (p2.x - p1.x) / (p2.y - p1.y);

                        if (x > point.x) intersectCount++;
                    }
                }
            }
        }

        if (intersectCount % 2 == 1) {
            return true;
        }
        return false;
    }

}
