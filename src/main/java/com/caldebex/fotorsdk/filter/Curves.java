package com.caldebex.fotorsdk.filter;

import com.caldebex.fotorsdk.filter.algorithms.SplineCurveInterpolator;

/**
 * Turns the control points of a tone curve into the sampled curve (a lookup table of y values for
 * evenly spaced x from 0 to 1), through a natural cubic spline.
 */
public class Curves {

    /** Samples a curve from control points flattened as [x0, y0, x1, y1, ...]. */
    public interface Interpolator2 {
        float[] interpolate(float[] points);

        /** Drops any state kept between calls. */
        void reset();
    }

    private final ImageFilter.ContextProvider contextProvider;
    private final Interpolator2 interpolator = new SplineCurveInterpolator();

    public Curves(ImageFilter.ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    /** The sampled curve through the given control points (x ascending, at least two points). */
    public float[] computeCurveValues(float[] points) {
        return interpolator.interpolate(points);
    }
}
