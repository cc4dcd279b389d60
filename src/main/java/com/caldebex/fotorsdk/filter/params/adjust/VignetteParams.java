/*
 * Holds two independent values that go to denoiseCommand as they are, with no mapping, range check
 * or clamping. It reports modified when either value is nonzero, and both start at 0.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;

public class VignetteParams extends AdjustParams2 {
    private float primaryValue = 0.0f;
    private float secondaryValue = 0.0f;

    public VignetteParams(String name) {
        super(name);
    }

    @Override
    public String getValueString() {
        return EffectScriptBuilder.denoiseCommand(this.primaryValue, this.secondaryValue);
    }

    @Override
    public boolean isModified() {
        return hasPrimaryValue() || hasSecondaryValue();
    }

    public float getSecondaryValue() {
        return secondaryValue;
    }

    public float getPrimaryValue() {
        return primaryValue;
    }

    public boolean hasSecondaryValue() {
        // Compares exactly with 0, so even a tiny nonzero value counts as set.
        return this.secondaryValue != 0;
    }

    public boolean hasPrimaryValue() {
        return this.primaryValue != 0;
    }

    public void setSecondaryValue(float secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    public void setPrimaryValue(float primaryValue) {
        this.primaryValue = primaryValue;
    }
}
