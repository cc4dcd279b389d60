/*
 * Base for single-value slider parameters: subclasses give the value range and default, and this
 * class converts between slider progress and the stored value. Conversion is linear from
 * minProgress..maxProgress onto minValue..maxValue by default. When usesCustomMapping is true, it
 * is three-point instead, with the default pinned to midProgress, so the two halves of the slider
 * can cover unequal value spans.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import android.util.Log;

import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils;

public abstract class SliderAdjustParams extends AdjustParams2 {
    final String logTag = getClass().getSimpleName();
    /**
     * Runs during construction, before subclass fields are set, so overrides of defaultValue must
     * return constants.
     */
    protected float value = this.defaultValue();

    public SliderAdjustParams(String name) {
        super(name);
    }

    @Override
    public boolean isModified() {
        // Changes of 0.01 or less count as unmodified.
        return Math.abs(getValue() - this.defaultValue()) > 0.01f;
    }

    public float defaultValue() {
        return 0f;
    }

    public abstract float maxValue();

    public abstract float minValue();

    /**
     * Converts a value into a progress by pairing minVal, defVal and maxVal with minProgress,
     * midProgress and maxProgress; getProgress relies on it.
     */
    public float mapProgressToValue(float minVal, float defVal, float maxVal, float displayProgress) {
        return InterpolationUtils.piecewiseInterpolate(
                minVal, minProgress(),
                defVal, midProgress(),
                maxVal, maxProgress(),
                displayProgress
        );
    }

    /**
     * Runs the reverse direction, progress into value, for setProgress.
     */
    public float mapValueToProgress(float minVal, float defVal, float maxVal, float displayProgress) {
        return InterpolationUtils.piecewiseInterpolate(
                minProgress(), minVal,
                midProgress(), defVal,
                maxProgress(), maxVal,
                displayProgress
        );
    }

    float maxProgress() {
        return 100f;
    }

    /**
     * Each custom-mapped subclass here lowers this to -100 so it differs from midProgress.
     */
    public float minProgress() {
        return 0f;
    }

    float midProgress() {
        return 0f;
    }

    public float getProgress() {
        if (usesCustomMapping()) {
            return mapProgressToValue(minValue(), defaultValue(), maxValue(), getValue());
        } else {
            return InterpolationUtils.linearInterpolate(minValue(), minProgress(), maxValue(), maxProgress(), getValue());
        }
    }

    public float getValue() {
        return this.value;
    }

    protected boolean usesCustomMapping() {
        return false;
    }

    public void setProgress(float displayProgress) {
        if (usesCustomMapping()) {
            this.value = mapValueToProgress(minValue(), defaultValue(), maxValue(), displayProgress);
        } else {
            this.value = InterpolationUtils.linearInterpolate(minProgress(), minValue(), maxProgress(), maxValue(), displayProgress);
        }
        Log.i(logTag, "setValue  displayProgress = " + displayProgress + ", value = " + value);
    }
}
