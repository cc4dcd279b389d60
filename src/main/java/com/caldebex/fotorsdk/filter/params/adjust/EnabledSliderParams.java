/*
 * A slider that uses the inherited linear mapping, so progress 0..100 becomes a value of 0..0.9.
 * An on/off flag starts as true, and FilterScriptBuilder.hazeRemove receives both the value and
 * the flag.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import com.caldebex.fotorsdk.filter.params.utils.FilterScriptBuilder;

public class EnabledSliderParams extends SliderParams {
    private boolean enabled = true;

    public EnabledSliderParams(String name) {
        super(name);
    }

    @Override
    public String formatValue() {
        return FilterScriptBuilder.hazeRemove(getValue(), enabled);
    }

    /**
     * The inherited isModified checks only the value, so changing this flag alone leaves the tool
     * unmodified.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public float getMaxValue() {
        return 0.9f;
    }

    @Override
    public float getMinValue() {
        return 0;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
