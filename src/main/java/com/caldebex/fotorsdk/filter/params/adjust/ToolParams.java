/*
 * Base for adjustment tools: a public name, plus script text and a changed flag that subclasses
 * supply.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

public abstract class ToolParams {
    public String  name;

    public ToolParams(String name) {
        this.name = name;
    }

    public abstract String formatValue();

    public abstract boolean isModified();
}
