/*
 * Computes int animation values from the keyframes in the inherited list e. When a is 2,
 * interpolate() caches the values of the first two keyframes. Fractions at or beyond 0 or 1 are
 * extrapolated from the first or last pair, and any other fraction is placed by scanning for its
 * segment. Each path uses either linear math or the evaluator f. clone() goes through a(), which
 * copies the keyframes.
 */
package com.tradplus.ads;

import android.animation.TimeInterpolator;

import java.util.ArrayList;

class IntKeyframeSet extends zn2 {

    /**
     * Start, end and delta values for the two-keyframe case, computed on first use.
     */
    private boolean needsSetup = true;
    private int startValue;
    private int endValue;
    private int delta;

    public IntKeyframeSet(vn2.b... keyframes) {
        super(keyframes);
    }

    /**
     * Boxes interpolate()'s int as an Integer for the Object-typed override.
     */
    @Override
    public Object b(float fraction) {
        return interpolate(fraction);
    }

    /**
     * Delegates to a(), so a clone gets copied keyframes and starts with needsSetup true again.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return a();
    }

    /**
     * Each keyframe is cloned and cast to vn2.b before the new set is built; an element that is
     * not a vn2.b makes the cast throw.
     */
    @Override
    public IntKeyframeSet a() {
        ArrayList<vn2> keyframes = e;
        int numKeyframes = keyframes.size();
        vn2.b[] newKeyframes = new vn2.b[numKeyframes];
        for (int i = 0; i < numKeyframes; ++i) {
            newKeyframes[i] = (vn2.b) keyframes.get(i).clone();
        }
        IntKeyframeSet newSet = new IntKeyframeSet(newKeyframes);
        return newSet;
    }

    public int interpolate(float fraction) {
        if (a == 2) {
            // Values are read from e.get(0) and e.get(1) on the first call only; later calls reuse
            // them even if those keyframes change.
            if (needsSetup) {
                needsSetup = false;
                startValue = ((vn2.b) e.get(0)).r();
                endValue = ((vn2.b) e.get(1)).r();
                delta = endValue - startValue;
            }
            // Here the set-wide interpolator d reshapes the fraction, while the other paths use
            // the next keyframe's own interpolator.
            TimeInterpolator interpolator = d;
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            pn5 evaluator = f;
            if (evaluator == null) {
                // Example: start 10, end 30, fraction 0.33 give delta 20 and 6.6, truncated to 6,
                // so 16.
                return startValue + (int)(fraction * delta);
            } else {
                return ((Number) evaluator.evaluate(fraction, startValue, endValue)).intValue();
            }
        }
        // At or below 0 the line through the first pair is extended: fractions 0 and 0.5, values 0
        // and 100, fraction -0.25 give interval fraction -0.5 and value -50.
        if (fraction <= 0f) {
            final vn2.b prevKeyframe = (vn2.b) e.get(0);
            final vn2.b nextKeyframe = (vn2.b) e.get(1);
            final int prevValue = prevKeyframe.r();
            final int nextValue = nextKeyframe.r();
            final float prevFraction = prevKeyframe.c();
            final float nextFraction = nextKeyframe.c();
            final TimeInterpolator interpolator = nextKeyframe.d();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            final pn5 evaluator = f;
            if (evaluator == null) {
                return prevValue + (int)(intervalFraction * (nextValue - prevValue));
            } else {
                final Number value = (Number)evaluator.evaluate(intervalFraction, prevValue, nextValue);
                return value.intValue();
            }
        } else if (fraction >= 1f) {
            // At or above 1 the last two keyframes are used; with fractions 0.5 and 1, fraction 1
            // gives interval fraction 1.0 and so the last value.
            final vn2.b prevKeyframe = (vn2.b) e.get(a - 2);
            final vn2.b nextKeyframe = (vn2.b) e.get(a - 1);
            final int prevValue = prevKeyframe.r();
            final int nextValue = nextKeyframe.r();
            final float prevFraction = prevKeyframe.c();
            final float nextFraction = nextKeyframe.c();
            final TimeInterpolator interpolator = nextKeyframe.d();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            final pn5 evaluator = f;
            if (evaluator == null) {
                return prevValue + (int)(intervalFraction * (nextValue - prevValue));
            } else {
                final Number value = (Number)evaluator.evaluate(intervalFraction, prevValue, nextValue);
                return value.intValue();
            }
        }

        vn2.b prevKeyframe = (vn2.b) e.get(0);
        // Stops at the first keyframe whose c() exceeds the raw fraction. Example: fractions 0,
        // 0.5, 1 and values 0, 100, 50 at 0.75 give (0.75-0.5)/0.5 = 0.5, then 100 +
        // (int)(0.5*-50) = 75.
        for (int i = 1; i < a; ++i) {
            vn2.b nextKeyframe = (vn2.b) e.get(i);
            if (fraction < nextKeyframe.c()) {
                final TimeInterpolator interpolator = nextKeyframe.d();
                final float intervalFraction;
                float prevFraction = prevKeyframe.c();
                if (interpolator != null) {
                    // The interpolator runs only after the segment is chosen, so the segment test
                    // uses the raw fraction.
                    fraction = interpolator.getInterpolation(fraction);
                }
                float nextFraction = nextKeyframe.c();
                intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
                final int prevValue = prevKeyframe.r();
                final int nextValue = nextKeyframe.r();
                pn5 evaluator = f;
                if (evaluator == null) {
                    return prevValue + (int)(intervalFraction * (nextValue - prevValue));
                } else {
                    return ((Number) evaluator.evaluate(intervalFraction, prevValue, nextValue)).intValue();
                }
            }
            prevKeyframe = nextKeyframe;
        }
        // shouldn't get here
        return ((Number)e.get(a - 1).e()).intValue();
    }
}
