/*
 * Carries two settings: the inherited slider value, set through setShadowProgress, and a separate
 * shadow amount. Both go to FilterScriptBuilder.sharpenDetailContrast, and the tool counts as
 * changed when either one moves away from 0.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import android.util.Log;

import com.caldebex.fotorsdk.filter.params.utils.FilterScriptBuilder;
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils;

public class ShadowParams extends SliderParams {
    private float shadow = 0;

    public ShadowParams() {
        super("");
    }

    @Override
    public String formatValue() {
        return FilterScriptBuilder.sharpenDetailContrast(value, shadow);
    }

    public void setShadowProgress(float displayProgress) {
        setProgress(displayProgress);
    }

    @Override
    public boolean isModified() {
        return isShadowChanged() || hasShadow();
    }

    @Override
    public float getDefaultValue() {
        return 0;
    }

    /**
     * Maps progress -100..100 linearly onto -1..1 and stores the result apart from value. A
     * progress of 0 gives 0.
     */
    public void setShadow(float displayProgress) {
        shadow = InterpolationUtils.linearInterpolate(getMinProgress(), -1,
                getMaxProgress(), 1,
                displayProgress);
        Log.i(tag, "setShadow  displayProgress = " + displayProgress + ", shadow = " + shadow);
    }

    /**
     * With the custom mapping, the pairs become (-100, 1), (0, 0) and (100, -0.66), so the value
     * falls as progress rises.
     */
    @Override
    public float getMaxValue() {
        return -0.66f;
    }

    @Override
    public float getMinValue() {
        return 1f;
    }

    @Override
    public float getMinProgress() {
        return -100;
    }

    @Override
    protected boolean isCustomMapped() {
        return true;
    }

    public float getShadowProgress() {
        return getProgress();
    }

    /**
     * Returns the shadow mapped back onto the -100..100 progress scale, not the stored amount.
     */
    public float getShadow() {
        return InterpolationUtils.linearInterpolate( -1, getMinProgress(),
                 1, getMaxProgress(), shadow);
    }

    public boolean isShadowChanged() {
        return getDefaultValue() != value;
    }

    public boolean hasShadow() {
        return shadow != 0f;
    }
}
