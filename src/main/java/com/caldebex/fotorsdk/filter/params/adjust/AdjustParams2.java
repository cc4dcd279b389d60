package com.caldebex.fotorsdk.filter.params.adjust;

/**
 * Base of the adjustments AdjustParams holds: getValueString() gives the tool's script fragment,
 * used while isModified().
 */
public abstract class AdjustParams2 extends ToolParams {

    public AdjustParams2(String name) {
        super(name);
    }

    public abstract String getValueString();

    @Override
    public String formatValue() {
        return getValueString();
    }
}
