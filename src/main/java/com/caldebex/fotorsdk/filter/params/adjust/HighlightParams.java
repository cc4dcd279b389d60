/*
 * Combines an amount, held as the slider value, with a separate shadow term, and passes both to
 * sharpenDetailCommand. The amount uses the three-point mapping with its value ends reversed, so
 * progress -100, 0 and 100 pair with 1.0, 0 and -0.66. The shadow is kept in its own field and
 * maps progress -100 to 100 linearly onto -1 to 1.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import android.util.Log;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils;

public class HighlightParams extends SliderAdjustParams {
    private final float baseShadow = 0.0f;
    private float shadow = 0.0f;

    public HighlightParams() {
        super("");
    }

    @Override
    public String getValueString() {
        return EffectScriptBuilder.sharpenDetailCommand(this.value, this.shadow);
    }

    /**
     * Uses exact comparisons instead of the inherited 0.01 tolerance, so any shift in either term
     * counts as a change.
     */
    @Override
    public boolean isModified() {
        return isValueChanged() || isShadowChanged();
    }

    @Override
    public float defaultValue() {
        return 0f;
    }

    @Override
    public float maxValue() {
        return -0.66f;
    }

    @Override
    public float minValue() {
        return 1.0f;
    }

    @Override
    public float minProgress() {
        return -100f;
    }

    @Override
    protected boolean usesCustomMapping() {
        return true;
    }

    public float getAmountProgress() {
        return getProgress();
    }

    /**
     * Mirrors setShadow, turning the stored shadow back into a slider position.
     */
    public float getShadowProgress() {
        return InterpolationUtils.linearInterpolate(
                -1.0f, minProgress(),
                1.0f, maxProgress(),
                this.shadow
        );
    }

    public boolean isValueChanged() {
        return defaultValue() != getValue();
    }


    public boolean isShadowChanged() {
        return this.shadow != baseShadow;
    }

    public void setAmount(float displayProgress) {
        setProgress(displayProgress);
    }

    public void setShadow(float displayProgress) {
        this.shadow = InterpolationUtils.linearInterpolate(
                minProgress(), -1.0f,
                maxProgress(), 1.0f,
                displayProgress
        );
        Log.i(logTag, "setShadow  displayProgress = " + displayProgress + ", shadow = " + shadow);
    }
}
