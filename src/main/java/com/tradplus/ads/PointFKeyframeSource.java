/*
 * Exposes a list of PointF keyframes as an animatable value source. createAnimation chooses by the
 * first keyframe: a static one gives a PointKeyframeInterpolator, otherwise a
 * StaticPointFAnimation. isStatic holds only for exactly one static keyframe. An empty list makes
 * createAnimation throw IndexOutOfBoundsException.
 */
package com.tradplus.ads;

import android.graphics.PointF;

import java.util.List;

public class PointFKeyframeSource implements AnimatableValueSource<PointF, PointF> {
    private final List<Keyframe3<PointF>> keyframes;

    public PointFKeyframeSource(List<Keyframe3<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public KeyframeAnimation<PointF, PointF> createAnimation() {
        if (keyframes.get(0).isStatic()) {
            return new PointKeyframeInterpolator(keyframes);
        }
        return new StaticPointFAnimation(keyframes);
    }

    @Override
    public List<Keyframe3<PointF>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }
}
