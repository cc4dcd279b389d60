/*
 * Linear interpolation helpers: a line through two points, and a two-segment line through three
 * points that picks its segment by x.
 */
package com.caldebex.fotorsdk.filter.params.utils;

public class InterpolationUtils {
    public static float linearInterpolate(float x0, float y0, float x1, float y1, float x) {
        // Equal x values return 0 instead of dividing by zero.
        if (x1 == x0) {
            return 0;
        }
        // Example: (0,0) to (10,20) at x 5 gives 2 × 5 + 0 = 10.
        return ((y1 - y0) / (x1 - x0)) * (x - x0) + y0;
    }

    public static float piecewiseInterpolate(float x0, float y0, float x1, float y1, float x2, float y2, float x) {
        if (x0 <= x1) {
            if (x <= x1) {
                return linearInterpolate(x0, y0, x1, y1, x);
            } else {
                return linearInterpolate(x1, y1, x2, y2, x);
            }
        } else {
            if (x <= x1) {
                return linearInterpolate(x1, y1, x2, y2, x);
            } else {
                return linearInterpolate(x0, y0, x1, y1, x);
            }
        }
    }
}
