/*
 * A slider parameter on curveBrightnessCommand with values -1.2 to 1.2 and a default of 0, mapped
 * linearly from progress -100 to 100. A change of 0.01 or less still reads as unmodified.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;

public class ExposureParams extends SliderAdjustParams {
    public ExposureParams(String name) {
        super(name);
    }

    @Override
    public String getValueString() {
        return EffectScriptBuilder.curveBrightnessCommand(this.getValue());
    }

    @Override
    public float maxValue() {
        return 1.2f;
    }

    @Override
    public float minValue() {
        return -1.2f;
    }

    @Override
    public float minProgress() {
        return -100f;
    }
}
