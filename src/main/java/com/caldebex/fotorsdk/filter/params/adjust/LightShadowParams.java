/*
 * A slider whose value runs from 0 to 3 with a default of 1 and drives two further terms: each
 * setProgress call also derives a light value and a shadow value from the same progress. All three
 * go to toneMapSharpenCommand, but isModified inherits the check on the main value only.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import android.util.Log;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils;

public class LightShadowParams extends SliderAdjustParams {
    private float lightValue = 0.0f;
    private float shadowValue = 0.0f;

    public LightShadowParams(String name) {
        super(name);
    }

    @Override
    public String getValueString() {
        return EffectScriptBuilder.toneMapSharpenCommand(this.value, this.lightValue, this.shadowValue);
    }

    @Override
    public float defaultValue() {
        return 1.0f;
    }

    @Override
    public float maxValue() {
        return 3.0f;
    }

    @Override
    public float minValue() {
        return 0.0f;
    }

    @Override
    public float minProgress() {
        return -100.0f;
    }

    @Override
    protected boolean usesCustomMapping() {
        return true;
    }

    /**
     * Calls the parent first to set the value. It then derives light linearly from 0.3 at progress
     * -100 to -0.3 at 100, and shadow from 0.4, 0 and -0.5 at progress -100, 0 and 100.
     */
    @Override
    public void setProgress(float displayProgress) {
        super.setProgress(displayProgress);
        lightValue = InterpolationUtils.linearInterpolate(
                minProgress(), 0.3f,
                maxProgress(), -0.3f,
                displayProgress);
        shadowValue = InterpolationUtils.piecewiseInterpolate(
                minProgress(), 0.4f,
                midProgress(), 0.0f,
                maxProgress(), -0.5f,
                displayProgress
        );
        Log.i(logTag, "displayProgress = " + displayProgress + ",light = " + lightValue + ",shadow = " + shadowValue);
    }
}
