/*
 * A slider parameter on vignetteCommand with values 0 to 0.8 and a default of 0, mapped linearly
 * over the inherited progress range 0 to 100.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;

public class HazeParams extends SliderAdjustParams {
    public HazeParams(String name) {
        super(name);
    }

    @Override
    public String getValueString() {
        return EffectScriptBuilder.vignetteCommand(this.getValue());
    }

    @Override
    public float maxValue() {
        return 0.8f;
    }

    @Override
    public float minValue() {
        return 0f;
    }
}
