/*
 * Interpolates between color-gradient keyframes into one reused result. Its arrays are sized to
 * the largest start value among the keyframes.
 */
package com.tradplus.ads;

import java.util.List;

public class ShapeKeyframeEvaluator extends KeyframeValueAnimation<ColorGradient> {

    private final ColorGradient sharedResult;

    public ShapeKeyframeEvaluator(List<Keyframe3<ColorGradient>> keyframes) {
        super(keyframes);

        int maxSize = 0;
        for (int i = 0; i < keyframes.size(); i++) {
            Keyframe3<ColorGradient> kf = keyframes.get(i);
            if (kf.startValue != null) {
                maxSize = Math.max(maxSize, kf.startValue.getSize());
            }
        }
        sharedResult = new ColorGradient(new float[maxSize], new int[maxSize]);
    }

    @Override
    ColorGradient interpolate(Keyframe3<ColorGradient> keyframe, float progress) {
        // Every call overwrites and returns the same instance, so callers must read or copy it
        // before the next interpolation.
        sharedResult.lerp(keyframe.startValue, keyframe.endValue, progress);
        return sharedResult;
    }
}
