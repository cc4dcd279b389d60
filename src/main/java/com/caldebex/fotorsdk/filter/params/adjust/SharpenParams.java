/*
 * A slider parameter on hazeRemoveCommand with values 0 to 0.9, mapped linearly from progress 0 to
 * 100, plus an on/off flag passed alongside the value.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;

public class SharpenParams extends SliderAdjustParams {
    private boolean enabled = true;

    public SharpenParams(String name) {
        super(name);
    }

    @Override
    public String getValueString() {
        return EffectScriptBuilder.hazeRemoveCommand(this.getValue(), this.enabled);
    }

    @Override
    public float maxValue() {
        return 0.9f;
    }

    @Override
    public float minValue() {
        return 0f;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * The flag is not part of isModified, so toggling it alone leaves the parameter unmodified.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
