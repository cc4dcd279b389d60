/*
 * Holds a grain strength and a radius, each set from an integer progress, and passes both to
 * textureNoiseCommand. Only a nonzero strength marks the parameter as modified, so a radius change
 * alone does not count.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils;

public class GrainParams extends AdjustParams2 {
    private final int minIndex = 0;
    private final int maxIndex = 100;
    private float strength = 0.0f;
    private float radius = 0.3f;

    public GrainParams(String name) {
        super(name);
    }

    @Override
    public String getValueString() {
        return EffectScriptBuilder.textureNoiseCommand(this.strength, this.radius);
    }

    @Override
    public boolean isModified() {
        return this.strength != 0.0f;
    }

    public float getStrength() {
        return strength;
    }

    /**
     * Converts a strength back into a progress, with strength 2 paired with progress 100. The
     * first two pairs both sit at 0.
     */
    public float strengthFromProgress(float displayProgress) {
        return InterpolationUtils.piecewiseInterpolate(
                0.0f, 0.0f,
                0.0f, 0.0f,
                2.0f, 100.0f,
                displayProgress
        );
    }

    public float getRadius() {
        return this.radius;
    }

    /**
     * Mirrors setRadius: radius 0.2, 0.3 and 1.0 pair with progress 0, 25 and 100.
     */
    public float radiusFromProgress(float displayProgress) {
        return InterpolationUtils.piecewiseInterpolate(
                0.2f, 0.0f,
                0.3f, 25.0f,
                1.0f, 100.0f,
                displayProgress
        );
    }

    public void setStrength(int displayProgress) {
        strength = InterpolationUtils.linearInterpolate(
                0, 0.0f,
                100, 2.0f,
                displayProgress
        );
    }

    /**
     * The initial radius 0.3 is the one paired with progress 25, not with 0.
     */
    public void setRadius(int displayProgress) {
        radius = InterpolationUtils.piecewiseInterpolate(
                0.0f, 0.2f,
                25.0f, 0.3f,
                100.0f, 1.0f,
                displayProgress
        );
    }
}
