/*
 * A custom-mapped slider with default 0. Its progress -100..100 maps through (-100, -0.8), (0, 0)
 * and (100, 0.48), and FilterScriptBuilder.exposure formats the value.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import com.caldebex.fotorsdk.filter.params.utils.FilterScriptBuilder;

public class SoftenParams extends SliderParams {
    public SoftenParams(String name) {
        super(name);
    }

    @Override
    public String formatValue() {
        return FilterScriptBuilder.exposure(getValue());
    }

    @Override
    public float getMaxValue() {
        return 0.48f;
    }

    @Override
    public float getMinValue() {
        return -0.8f;
    }


    @Override
    public float getMinProgress() {
        return -100;
    }

    @Override
    protected boolean isCustomMapped() {
        return true;
    }

    /**
     * Shifts progress up by 100, so -100 reports 0 and the default reports 100.
     */
    public float getSoftenProgress() {
        return getProgress() + 100f;
    }
}
