/*
 * Turns a flat array of x, y curve values into a lookup table of output levels for evenly spaced
 * inputs from 0 to 1. process pairs the values into points, solves the spline's second derivatives
 * with a forward sweep and back substitution, then walks the table while advancing a segment
 * cursor. No state persists between calls, so release has nothing to free.
 */
package com.caldebex.fotorsdk.filter.algorithms;

import android.graphics.PointF;

import com.caldebex.fotorsdk.filter.AlgorithmRunner;

public class DefaultAlgorithm implements AlgorithmRunner.Algorithm {
    /**
     * Limits the value to the range between the two bounds, given in either order; clamp(1.3, 0,
     * 1) gives 1.
     */
    private float clamp(float paramFloat, float paramFloat1, float paramFloat2) {
        if ((paramFloat > paramFloat1) && (paramFloat > paramFloat2)) {
            paramFloat = Math.max(paramFloat1, paramFloat2);
        } else {
            if ((paramFloat < paramFloat1) && (paramFloat < paramFloat2)) {
                paramFloat = Math.min(paramFloat1, paramFloat2);
            }
        }
        return paramFloat;
    }

    @Override
    public void release() {
    }

    // Builds a 128-entry lookup table from curve control points (x, y pairs) using a natural cubic spline.
    @Override
    public float[] process(float[] points) {
        int LUTSIZE = 128;
        // At least two points are needed: with one, u[0] is out of range; with none, the array
        // size is negative.
        int nbCurvePoints = points.length / 2;
        PointF[] curvePoints = new PointF[nbCurvePoints];
        for (int i = 0; i < nbCurvePoints; i++) {
            curvePoints[i] = new PointF(points[i * 2], points[i * 2 + 1]);
        }

        float[] result = new float[LUTSIZE];

        int n = nbCurvePoints;
        float[] u = new float[n - 1];
        float[] y2 = new float[n];
        u[0] = 0;
        y2[0] = 0;
        for (int i = 1; i != n - 1; i++) {
            // Relative position of point i between its neighbours' x values.
            float sig = (curvePoints[i].x - curvePoints[i-1].x) / (curvePoints[i+1].x - curvePoints[i-1].x);
            float p = sig * y2[i - 1] + 2.0f;
            y2[i] = (sig - 1.0f) / p;
            u[i] = (curvePoints[i+1].y - curvePoints[i].y) / (curvePoints[i+1].x - curvePoints[i].x)
                    - (curvePoints[i].y - curvePoints[i-1].y) / (curvePoints[i].x - curvePoints[i-1].x);
            u[i] = (6.0f * u[i] / (curvePoints[i+1].x-curvePoints[i-1].x) - sig * u[i-1]) / p;
        }

        y2[n - 1] = 0.0f;
        // Back substitution, from the natural end condition y2[n-1] = 0.
        for (int k = n - 2; k >= 0; k--) {
            y2[k] = y2[k] * y2[k + 1] + u[k];
        }

        for (int i = 0, klo = 0, khi = -1; i != LUTSIZE; i++) {
            // Sample input; for example, i = 64 gives 64/127, about 0.504.
            float p = i / (float) (LUTSIZE - 1);
            // klo and khi carry over between samples, so points must be sorted by ascending x.
            for (; klo < nbCurvePoints && p > curvePoints[klo].x; klo++) {
                khi = klo;
            }

            // Past the last point, and at or before the first point, the end y is used unclamped.
            if (klo == nbCurvePoints) {
                result[i * 1 + 0] = curvePoints[(n - 1)].y;
            } else {
                if (khi == -1) {
                    result[i * 1 + 0] = curvePoints[0].y;
                } else {
                    float h = curvePoints[klo].x - curvePoints[khi].x;
                    float a = (curvePoints[klo].x - p) / h;
                    float b = (p - curvePoints[khi].x) / h;
                    float val = a * curvePoints[khi].y + b * curvePoints[klo].y + ((a * a * a - a) * y2[khi] + (b * b * b - b) * y2[klo]) * (h * h) / 6.0f;
                    result[i * 1 + 0] = clamp(val, 0.0f, 1.0f);
                }
            }
        }
        return result;
    }
}
