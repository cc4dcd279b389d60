/*
 * A slider parameter whose value runs from 1 to 5, with 1 as the default, is mapped linearly over
 * progress 0 to 100 and emitted through structureSharpenDetailCommand.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;

public class BlurParams extends SliderAdjustParams {
    public BlurParams(String name) {
        super(name);
    }

    @Override
    public String getValueString() {
        return EffectScriptBuilder.structureSharpenDetailCommand(this.getValue());
    }

    @Override
    public float defaultValue() {
        return 1.0f;
    }

    @Override
    public float maxValue() {
        return 5.0f;
    }

    @Override
    public float minValue() {
        return 1.0f;
    }
}
