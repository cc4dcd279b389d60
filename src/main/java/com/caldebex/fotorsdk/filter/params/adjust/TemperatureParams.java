/*
 * Holds a temperature as the slider value and a separate tint, and passes both to
 * FilterScriptBuilder.opticsAdjust. Temperature progress -100..100 maps through (-100, 2700), (0,
 * 6500) and (100, 11988). The tool counts as changed when either the temperature or the tint
 * leaves its default.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import android.util.Log;

import com.caldebex.fotorsdk.filter.params.utils.FilterScriptBuilder;

public class TemperatureParams extends SliderParams {
    private float tint = 1;

    public TemperatureParams() {
        super("");
    }

    @Override
    public String formatValue() {
        return FilterScriptBuilder.opticsAdjust(value, tint);
    }

    public void setTemperature(float progress) {
        setProgress(progress);
    }

    @Override
    public boolean isModified() {
        return isTemperatureChanged() || isTintChanged();
    }

    @Override
    public float getDefaultValue() {
        return 6500;
    }

    public void setTint(float displayProgress) {
        // Reuses the three-point mapping with the tint points (-100, 0.02), (0, 1) and (100, 5),
        // so a progress of 0 gives the starting tint of 1.
        tint = progressToValue(0.02f, 1f, 5f, displayProgress);
        Log.i(tag, "setTint displayProgress = " + displayProgress + ", tint = " + tint);
    }

    @Override
    public float getMaxValue() {
        return 11988;
    }

    @Override
    public float getMinValue() {
        return 2700;
    }

    @Override
    public float getMinProgress() {
        return -100;
    }

    @Override
    protected boolean isCustomMapped() {
        return true;
    }

    public float getTemperatureProgress() {
        return getProgress();
    }

    /**
     * Returns the tint as progress, the inverse of setTint, rather than the stored tint.
     */
    public float getTint() {
        return valueToProgress(0.02f, 1f, 5f, tint);
    }

    public boolean isTemperatureChanged() {
        return value != getDefaultValue();
    }

    public boolean isTintChanged() {
        return tint != 1.0f;
    }
}
