/*
 * Pairs a temperature, held as the slider value from 2700 to 11988 with a default of 6500, with a
 * separate tint that starts at 1, and passes both to opticsExposureCommand. Both use the
 * three-point mapping over progress -100 to 100. The temperature goes through the inherited
 * setProgress, and the tint goes through the same helpers with 0.02, 1 and 5 as its points.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import android.util.Log;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;

public class WhiteBalanceParams extends SliderAdjustParams {
    private final float baseScale = 1.0f;
    private float tint = this.baseScale;

    public WhiteBalanceParams() {
        super("");
    }

    @Override
    public String getValueString() {
        return EffectScriptBuilder.opticsExposureCommand(this.value, this.tint);
    }

    /**
     * Exact comparisons replace the inherited 0.01 tolerance.
     */
    @Override
    public boolean isModified() {
        return isTemperatureChanged() || isTintChanged();
    }

    @Override
    public float defaultValue() {
        return 6500f;
    }

    @Override
    public float maxValue() {
        return 11988f;
    }

    @Override
    public float minValue() {
        return 2700f;
    }

    @Override
    public float minProgress() {
        return -100f;
    }

    @Override
    protected boolean usesCustomMapping() {
        return true;
    }

    public float getTemperatureProgress() {
        return getProgress();
    }

    /**
     * Mirrors setTint, converting the stored tint back into a slider position.
     */
    public float getTintProgress() {
        return mapProgressToValue(0.02f, baseScale, 5f, this.tint);
    }

    public boolean isTemperatureChanged() {
        return getValue() != defaultValue();
    }

    public boolean isTintChanged() {
        return this.tint != baseScale;
    }

    public void setTemperature(float displayProgress) {
        setProgress(displayProgress);
    }

    public void setTint(float displayProgress) {
        this.tint = mapValueToProgress(0.02f, baseScale, 5f, displayProgress);
        Log.i(logTag, "setTint displayProgress = " + displayProgress + ", tint = " + tint);
    }
}
