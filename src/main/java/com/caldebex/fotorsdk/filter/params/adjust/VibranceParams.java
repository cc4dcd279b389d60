/*
 * A custom-mapped slider starting at 1. Its progress -100..100 maps through (-100, 0), (0, 1) and
 * (100, 3), and FilterScriptBuilder.naturalSaturation formats the value.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import com.caldebex.fotorsdk.filter.params.utils.FilterScriptBuilder;

public class VibranceParams extends SliderParams {

    public VibranceParams(String name) {
        super(name);
    }

    @Override
    public String formatValue() {
        return FilterScriptBuilder.naturalSaturation(getValue());
    }

    /**
     * Overrides the default so the value starts at 1, where isModified reports false.
     */
    @Override
    public float getDefaultValue() {
        return 1;
    }

    @Override
    public float getMaxValue() {
        return 3f;
    }

    @Override
    public float getMinValue() {
        return 0f;
    }


    @Override
    public float getMinProgress() {
        return -100;
    }

    @Override
    protected boolean isCustomMapped() {
        return true;
    }
}
