/*
 * Keeps Integer keyframes in the superclass and builds a new IntegerValueAnimation over them on
 * every createAnimatableValue call.
 */
package com.tradplus.ads;

import java.util.List;

public class IntegerKeyframeAnimation
        extends AnimatableValueBase<Integer, Integer>
{

    public IntegerKeyframeAnimation(List<Keyframe<Integer>> list)
    {
        super(list);
    }

    @Override
    public KeyframeAnimation<Integer, Integer> createAnimatableValue()
    {
        return new IntegerValueAnimation(keyframes);
    }
}
