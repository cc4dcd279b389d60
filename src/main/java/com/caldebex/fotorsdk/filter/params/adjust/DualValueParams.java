/*
 * Holds two raw filter values, both starting at 0, and turns them into a script fragment through
 * FilterScriptBuilder.denoise. The setters store numbers exactly as given, with no progress
 * mapping, and the tool counts as changed once either value is non-zero.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import com.caldebex.fotorsdk.filter.params.utils.FilterScriptBuilder;

public class DualValueParams extends ToolParams {
    private float primary = 0f;
    private float secondary = 0f;

    public DualValueParams(String name) {
        super(name);
    }

    @Override
    public String formatValue() {
        return FilterScriptBuilder.denoise(primary,secondary);
    }

    public void setSecondary(float secondary) {
        this.secondary = secondary;
    }

    public void setPrimary(float primary) {
        this.primary = primary;
    }

    @Override
    public boolean isModified() {
        return hasPrimary() || hasSecondary();
    }

    public float getSecondary() {
        return secondary;
    }

    public float getPrimary() {
        return primary;
    }

    public boolean hasSecondary() {
        return secondary != 0f;
    }

    public boolean hasPrimary() {
        return primary != 0f;
    }
}
