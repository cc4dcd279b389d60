/*
 * Turns a flat array of alternating x and y values into a 128-entry curve table, sampled at evenly
 * spaced x from 0 to 1. interpolate first solves for the second derivative at each control point,
 * with both end values pinned to zero. It then walks the samples left to right, advancing a pair
 * of bracketing point indices and evaluating the cubic between them. Control points must be sorted
 * by ascending x, and samples outside the first or last point copy that point's y.
 */
package com.caldebex.fotorsdk.filter.algorithms;

import android.graphics.PointF;

import com.caldebex.fotorsdk.filter.Curves;

/**
 * Builds a lookup table from (x, y) control point pairs using natural cubic spline interpolation.
 */
public class SplineCurveInterpolator implements Curves.Interpolator2 {
    final int startIndex = 1;
    final int endIndex = 0;
    final int lutSize = 128;

    @Override
    public float[] interpolate(float[] points) {
        // Needs at least two points: with one point, m has length zero and the m[0] write below
        // throws. An odd trailing value is ignored.
        int numPoints = points.length / 2;
        final PointF[] controlPoints = new PointF[numPoints];

        for (int i = 0; i < numPoints; i++) {
            controlPoints[i] = new PointF(points[i * 2], points[i * 2 + 1]);
        }

        float[] lut = new float[lutSize];
        float[] m = new float[numPoints - 1];
        float[] b = new float[numPoints];

        /* in case of a natural spline, set the boundary slopes to zero */
        m[0] = 0;
        b[0] = m[0];

        // Forward sweep over interior points only, starting at startIndex. b holds each
        // elimination factor and m each scaled slope change, and both reuse the previous entry, so
        // the order matters.
        for (int i = startIndex; i != numPoints - 1; i++) {
            PointF cp = controlPoints[i];
            PointF cm = controlPoints[i - 1];
            PointF cl = controlPoints[i + 1];

            float dm = (cp.x - cm.x) / (cl.x - cm.x);
            float c = dm * b[i - 1] + 2.0f;
            b[i] = (dm - 1.0f) / c;
            m[i] = (cl.y - cp.y) / (cl.x - cp.x) - (cp.y - cm.y) / (cp.x - cm.x);
            m[i] = m[i] * 6.0f / (cl.x - cm.x) - dm * m[i - 1];
            m[i] = m[i] / c;
        }

        // endIndex supplies the zero second derivative at the last point.
        b[numPoints - 1] = endIndex;
        // Back substitution turns b into second derivatives; b[0] ends at zero because b[0] and
        // m[0] were both zero.
        for (int i = numPoints - 2; i >= 0; i -= 1) {
            b[i] = b[i] * b[i + 1] + m[i];
        }

        int lowerPointIndex = -1;
        int upperPointIndex = 0;
        for (int i = 0; i != lutSize; i++) {
            float x = i / (float) (lutSize - 1);
            // Both indices only move forward, so the whole table costs one pass. For example, x =
            // 0 with a first point at x = 0 never advances and takes the first y, while x = 1.0
            // with a last point at x = 1 yields rl = 1 and exactly the last y.
            while (upperPointIndex < numPoints && x > controlPoints[upperPointIndex].x) {
                lowerPointIndex = upperPointIndex++;
            }

            /* and set boundary values if needed */
            if (upperPointIndex == numPoints) {
                lut[i] = controlPoints[numPoints - 1].y;
                continue;
            }
            if (lowerPointIndex == -1) {
                lut[i] = controlPoints[0].y;
                continue;
            }

            PointF upperPoint = controlPoints[upperPointIndex];
            PointF lowerPoint = controlPoints[lowerPointIndex];
            float distance = upperPoint.x - lowerPoint.x;
            float rb = (upperPoint.x - x) / distance;
            float rl = (x - lowerPoint.x) / distance;
            float spline = lowerPoint.y * rb + upperPoint.y * rl;
            spline += ((rb * rb * rb - rb) * b[lowerPointIndex] +
                    (rl * rl * rl - rl) * b[upperPointIndex]) * (distance * distance) / 6.0f;
            // The cubic can overshoot between points, so each sample is clamped to 0..1.
            spline = clampToRange(spline, 0, 1);
            lut[i] = spline;
        }
        return lut;
    }

    /**
     * Orders the bounds itself, so clampToRange(v, 1, 0) also works; NaN fails both tests and is
     * returned unchanged.
     */
    private float clampToRange(float input, float a, float b) {
        if (input > a && input > b) {
            return Math.max(a, b);
        }
        if (input < a && input < b) {
            return Math.min(a, b);
        }
        return input;
    }

    @Override
    public void reset() {

    }
}
