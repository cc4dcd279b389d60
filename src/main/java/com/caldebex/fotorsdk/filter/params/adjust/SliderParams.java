/*
 * Base for single-value sliders, converting a display progress into the stored effect value and
 * back again. Subclasses set the value range, the progress range and the default. By default
 * progress runs 0..100 and maps linearly. When isCustomMapped returns true, both directions
 * instead use three points anchored at the default value and progress 0. formatValue and
 * isModified read the stored value.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import android.util.Log;

import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils;

public abstract class SliderParams extends ToolParams {
    /**
     * This initializer runs during the base constructor, so any override of getDefaultValue sees
     * subclass fields still unset and must return a constant, as the shown overrides do.
     */
    protected float value = getDefaultValue();
    /**
     * Takes the runtime class name, so each subclass logs under its own name.
     */
    final String tag = getClass().getSimpleName();

    public SliderParams(String name) {
        super(name);
    }

    public float valueToProgress(float min, float med, float max, float value) {
        return InterpolationUtils.piecewiseInterpolate(min, getMinProgress(),
                med, getMidProgress(),
                max, getMaxProgress(), value);
    }

    /**
     * use display progress to set effect value
     */
    public void setProgress(float displayProgress) {
        if (isCustomMapped()) {
            this.value = progressToValue(
                    getMinValue(), getDefaultValue(), getMaxValue(), displayProgress);
        } else {
            this.value = InterpolationUtils.linearInterpolate(getMinProgress(), getMinValue(),
                    getMaxProgress(), getMaxValue(), displayProgress);
        }
        Log.i(tag, "setValue  displayProgress = " + displayProgress + ", value = " + value);
    }

    public float progressToValue(float min, float med, float max, float progress) {
        return InterpolationUtils.piecewiseInterpolate(getMinProgress(), min,
                getMidProgress(), med,
                getMaxProgress(), max, progress);
    }

    public abstract float getMaxValue();

    public abstract float getMinValue();

    public float getDefaultValue() {
        return 0;
    }

    float getMaxProgress() {
        return 100;
    }

    public float getMinProgress() {
        return 0;
    }

    float getMidProgress() {
        return 0;
    }

    @Override
    public boolean isModified() {
        // Uses exact float comparison, so a progress that maps even slightly off the default
        // counts as a change.
        return getValue() != getDefaultValue();
    }

    public float getProgress() {
        if (isCustomMapped()) {
            return valueToProgress(getMinValue(), getDefaultValue(), getMaxValue(), value);
        } else {
            return InterpolationUtils.linearInterpolate(getMinValue(), getMinProgress(), getMaxValue(), getMaxProgress(), value);
        }
    }

    public float getValue() {
        return value;
    }

    // when true, progress maps to value in two segments split at the default value
    protected boolean isCustomMapped() {
        return false;
    }
}
