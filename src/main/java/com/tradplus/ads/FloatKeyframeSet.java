/*
 * Computes animated float values from a list of float keyframes ordered by fraction. getValue
 * boxes the result of interpolateValue. With exactly two keyframes, interpolateValue caches the
 * start value, end value and delta on its first call and reuses them. Otherwise it picks the pair
 * of keyframes around the fraction, or the first or last pair outside 0 to 1, where it
 * extrapolates. Each fraction is reshaped by an interpolator and blended either linearly or
 * through the inherited evaluator. copy and clone build a separate set from cloned keyframes.
 */
package com.tradplus.ads;

import android.animation.TimeInterpolator;

import java.util.ArrayList;

class FloatKeyframeSet extends BaseKeyframeSet {
    /**
     * startValue, endValue and delta hold the two-keyframe case; firstRun records whether they
     * have been filled yet.
     */
    private float startValue;
    private float endValue;
    private float delta;
    private boolean firstRun = true;

    public FloatKeyframeSet(Keyframe2.FloatKeyframe... floats) {
        super(floats);
    }

    @Override
    public Object getValue(float pFraction) {
        return Float.valueOf(interpolateValue(pFraction));
    }

    @Override
    public FloatKeyframeSet copy() {
        ArrayList<Keyframe2> keyframes = this.keyframes;
        int numKeyframes = keyframes.size();
        Keyframe2.FloatKeyframe[] newKeyframes = new Keyframe2.FloatKeyframe[numKeyframes];
        for (int i = 0; i < numKeyframes; ++i) {
            newKeyframes[i] = (Keyframe2.FloatKeyframe) keyframes.get(i).clone();
        }
        FloatKeyframeSet newSet = new FloatKeyframeSet(newKeyframes);
        return newSet;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, so this method does not throw CloneNotSupportedException itself.
        return this.copy();
    }

    /**
     * Returns the value at pFraction, caching start and end values when there are only two keyframes.
     *
     * @param pFraction The multiplier that is used to modify a value based on a delta between
     *                  a start and end value.
     */
    public float interpolateValue(float pFraction) {
        int numKeyframes = this.keyframeCount;
        // Fast path with two keyframes: values 10 and 30 give delta 20, so pFraction 0.25 with no
        // interpolator or evaluator returns 10 + 0.25 * 20 = 15.
        if (numKeyframes == 2) {
            // Filled only on the first call. Later calls reuse these cached values without reading
            // the keyframes again.
            if (this.firstRun) {
                this.firstRun = false;
                this.startValue = ((Keyframe2.FloatKeyframe) this.keyframes.get(0)).getFloatValue();
                this.endValue = ((Keyframe2.FloatKeyframe) this.keyframes.get(1)).getFloatValue();
                this.delta = this.endValue - this.startValue;
            }
            // This branch reshapes the fraction with the set-wide interpolator, while the other
            // branches use the next keyframe's own interpolator.
            TimeInterpolator interpolator = this.interpolator;
            if (interpolator != null) {
                pFraction = interpolator.getInterpolation(pFraction);
            }
            ValueEvaluator evaluator = this.evaluator;
            if (evaluator == null) {
                return this.startValue + (pFraction * this.delta);
            } else {
                return ((Number) evaluator.evaluate(pFraction, this.startValue, this.endValue)).floatValue();
            }
        }
        // At or below 0 the first pair is used and the result can extrapolate. With keyframes at
        // 0, 0.5 and 1 holding 0, 10 and 20, pFraction -0.5 gives intervalFraction -1 and result
        // -10.
        if (pFraction <= 0f) {
            final Keyframe2.FloatKeyframe prevKeyframe = (Keyframe2.FloatKeyframe) this.keyframes.get(0);
            final Keyframe2.FloatKeyframe nextKeyframe = (Keyframe2.FloatKeyframe) this.keyframes.get(1);
            float prevValue = prevKeyframe.getFloatValue();
            float nextValue = nextKeyframe.getFloatValue();
            float prevFraction = prevKeyframe.getFraction();
            float nextFraction = nextKeyframe.getFraction();
            final TimeInterpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                pFraction = interpolator.getInterpolation(pFraction);
            }
            final float intervalFraction = (pFraction - prevFraction) / (nextFraction - prevFraction);
            ValueEvaluator evaluator = this.evaluator;
            if (evaluator == null) {
                return prevValue + intervalFraction * (nextValue - prevValue);
            } else {
                return ((Number) evaluator.evaluate(intervalFraction, Float.valueOf(prevValue), Float.valueOf(nextValue))).floatValue();
            }
        } else if (pFraction >= 1f) {
            // At or above 1 the last pair is used in the same way. With the keyframes above,
            // pFraction 1.5 gives (1.5 - 0.5) / 0.5 = 2 and result 10 + 2 * 10 = 30.
            final Keyframe2.FloatKeyframe prevKeyframe = (Keyframe2.FloatKeyframe) this.keyframes.get(this.keyframeCount - 2);
            final Keyframe2.FloatKeyframe nextKeyframe = (Keyframe2.FloatKeyframe) this.keyframes.get(this.keyframeCount - 1);
            float prevValue = prevKeyframe.getFloatValue();
            float nextValue = nextKeyframe.getFloatValue();
            float prevFraction = prevKeyframe.getFraction();
            float nextFraction = nextKeyframe.getFraction();
            final TimeInterpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                pFraction = interpolator.getInterpolation(pFraction);
            }
            float intervalFraction = (pFraction - prevFraction) / (nextFraction - prevFraction);
            ValueEvaluator evaluator = this.evaluator;
            if (evaluator == null) {
                return prevValue + intervalFraction * (nextValue - prevValue);
            } else {
                return ((Number) evaluator.evaluate(intervalFraction, Float.valueOf(prevValue), Float.valueOf(nextValue))).floatValue();
            }
        }
        Keyframe2.FloatKeyframe prevKeyframe = (Keyframe2.FloatKeyframe) this.keyframes.get(0);;
        // Finds the first keyframe whose fraction exceeds pFraction, which relies on fractions
        // ascending. With the keyframes above, 0.75 falls between 0.5 and 1, giving
        // intervalFraction 0.5 and value 15.
        for (int i = 1; i < numKeyframes; ++i) {
            Keyframe2.FloatKeyframe nextKeyframe = (Keyframe2.FloatKeyframe) this.keyframes.get(i);
            if (pFraction < nextKeyframe.getFraction()) {
                // The interpolator reshapes the overall fraction before it is scaled into the
                // segment between the two keyframes.
                final TimeInterpolator interpolator = nextKeyframe.getInterpolator();
                if (interpolator != null) {
                    pFraction = interpolator.getInterpolation(pFraction);
                }
                float intervalFraction = (pFraction - prevKeyframe.getFraction()) /
                        (nextKeyframe.getFraction() - prevKeyframe.getFraction());
                float prevValue = prevKeyframe.getFloatValue();
                float nextValue = nextKeyframe.getFloatValue();
                ValueEvaluator evaluator = this.evaluator;
                if (evaluator == null) {
                    return prevValue + intervalFraction * (nextValue - prevValue);
                } else {
                    return ((Number) evaluator.evaluate(intervalFraction, Float.valueOf(prevValue), Float.valueOf(nextValue))).floatValue();
                }
            }
            prevKeyframe = nextKeyframe;
        }
        // shouldn't get here
        return ((Number) this.keyframes.get(this.keyframeCount - 1).getValue()).floatValue();
    }

}
