/*
 * A slider that uses the inherited linear mapping, so progress 0..100 becomes a value of 0..0.8,
 * which FilterScriptBuilder.vignette formats.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import com.caldebex.fotorsdk.filter.params.utils.FilterScriptBuilder;

public class NoiseParams extends SliderParams {
    public NoiseParams(String name) {
        super(name);
    }

    @Override
    public String formatValue() {
        return FilterScriptBuilder.vignette(getValue());
    }

    @Override
    public float getMaxValue() {
        return 0.8f;
    }

    @Override
    public float getMinValue() {
        return 0;
    }
}
