/*
 * A slider parameter on saturationCommand with values 0 to 2 and a default of 1. It uses the
 * three-point mapping, so progress -100, 0 and 100 pair with 0, 1 and 2.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;

public class GammaParams extends SliderAdjustParams {
    public GammaParams(String name) {
        super(name);
    }

    @Override
    public String getValueString() {
        return EffectScriptBuilder.saturationCommand(this.getValue());
    }

    @Override
    public float defaultValue() {
        return 1.0f;
    }

    @Override
    public float maxValue() {
        return 2.0f;
    }

    @Override
    public float minValue() {
        return 0.0f;
    }

    /**
     * Lowering the progress floor to -100 keeps it apart from the midpoint 0 that the three-point
     * mapping needs.
     */
    @Override
    public float minProgress() {
        return -100f;
    }

    @Override
    protected boolean usesCustomMapping() {
        return true;
    }
}
