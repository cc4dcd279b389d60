/*
 * A slider parameter on exposureCommand that uses the three-point mapping, so progress -100, 0 and
 * 100 pair with -0.8, 0 and 0.48.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;

public class FadeParams extends SliderAdjustParams {
    public FadeParams(String name) {
        super(name);
    }

    @Override
    public String getValueString() {
        return EffectScriptBuilder.exposureCommand(this.getValue());
    }

    @Override
    public float maxValue() {
        return 0.48f;
    }

    @Override
    public float minValue() {
        return -0.8f;
    }

    @Override
    public float minProgress() {
        return -100.0f;
    }

    @Override
    protected boolean usesCustomMapping() {
        return true;
    }

    /**
     * Offsets progress by 100 so the slider reads 0 to 200; for example, progress -40 gives 60.
     */
    public float getShiftedProgress() {
        return this.getProgress() - this.minProgress();
    }
}
