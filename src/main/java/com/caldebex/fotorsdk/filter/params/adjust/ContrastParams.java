/*
 * A slider parameter on contrastPsCommand with values 0 to 100 and a default of 50. The linear
 * mapping spreads progress -100 to 100 over that range, so the default is the value-range midpoint
 * that matches progress 0.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;

public class ContrastParams extends SliderAdjustParams {
    public ContrastParams(String name) {
        super(name);
    }

    @Override
    public String getValueString() {
        return EffectScriptBuilder.contrastPsCommand(this.getValue());
    }

    @Override
    public float defaultValue() {
        return 50.0f;
    }

    @Override
    public float maxValue() {
        return 100.0f;
    }

    @Override
    public float minValue() {
        return 0.0f;
    }

    @Override
    public float minProgress() {
        return -100.0f;
    }
}
