/*
 * A slider parameter on toneCurveSaturateCommand with values 0 to 3 and a default of 1, using the
 * three-point mapping. Progress below 0 covers 0 to 1 and progress above 0 covers 1 to 3, so the
 * two halves have different steepness.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;

public class SaturationParams extends SliderAdjustParams {
    public SaturationParams(String name) {
        super(name);
    }

    @Override
    public String getValueString() {
        return EffectScriptBuilder.toneCurveSaturateCommand(getValue());
    }

    @Override
    public float defaultValue() {
        return 1.0f;
    }

    @Override
    public float maxValue() {
        return 3.0f;
    }

    @Override
    public float minValue() {
        return 0.0f;
    }

    @Override
    public float minProgress() {
        return -100.0f;
    }

    @Override
    protected boolean usesCustomMapping() {
        return true;
    }
}
