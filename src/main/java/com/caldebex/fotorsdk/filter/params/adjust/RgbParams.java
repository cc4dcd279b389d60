/*
 * Holds red and blue offsets for dark, middle and light tones, plus a pair of thresholds for each
 * tone. Only the six offsets reach rgbDarkMiddleLightCommand. The public thresholds are read only
 * by the three has-adjust checks, which isModified combines.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import android.util.Log;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;

public class RgbParams extends AdjustParams2 {
    /**
     * Callers set the thresholds directly. They start at the Java default 0, which the checks
     * treat as unadjusted.
     */
    public float darkRThreshold;
    public float darkBThreshold;
    public float midRThreshold;
    public float midBThreshold;
    public float lightRThreshold;
    public float lightBThreshold;
    private float darkR;
    private float darkB;
    private float midR;
    private float midB;
    private float lightR;
    private float lightB;

    public RgbParams(String name) {
        super(name);
    }

    @Override
    public String getValueString() {
        return EffectScriptBuilder.rgbDarkMiddleLightCommand(this.darkR, this.darkB, this.midR, this.midB, this.lightR, this.lightB);
    }

    @Override
    public boolean isModified() {
        return hasDarkAdjust() || hasMidAdjust() || hasLightAdjust();
    }

    // With no offsets set, the range counts as adjusted only when both thresholds are neither 0.5 nor 0.
    public boolean hasDarkAdjust() {
        // Example with both offsets at 0: thresholds 0.3 and 0.7 count as adjusted, while 0.5 and
        // 0.7 do not. Any nonzero offset returns true at once.
        if (0 == this.darkR && 0 == this.darkB) {
            return 0.5f != this.darkRThreshold && 0.5f != this.darkBThreshold
                    && 0.0f != this.darkRThreshold && 0.0f != this.darkBThreshold;
        }
        return true;
    }

    /**
     * Applies the same rule as hasDarkAdjust to the light offsets and thresholds.
     */
    public boolean hasLightAdjust() {
        if (0 == this.lightR && 0 == this.lightB) {
            return 0.5f != this.lightRThreshold && 0.5f != this.lightBThreshold
                    && 0.0f != this.lightRThreshold && 0.0f != this.lightBThreshold;
        }
        return true;
    }

    /**
     * Applies the same rule to the middle tones.
     */
    public boolean hasMidAdjust() {
        if (0 == this.midR && 0 == this.midB) {
            return 0.5f != this.midRThreshold && 0.5f != this.midBThreshold
                    && 0.0f != this.midRThreshold && 0.0f != this.midBThreshold;
        }
        return true;
    }

    /**
     * Stores the offset unchanged, with no range check or mapping, as the other offset setters
     * also do.
     */
    public void setDarkB(float darkB) {
        this.darkB = darkB;
        Log.d("RGBToolParams", "setDarkB() called with: darkB = [" + darkB + "]");
    }

    public void setDarkR(float darkR) {
        this.darkR = darkR;
        Log.d("RGBToolParams", "setDarkR() called with: darkR = [" + darkR + "]");
    }

    public void setLightB(float lightB) {
        this.lightB = lightB;
    }

    public void setLightR(float lightR) {
        this.lightR = lightR;
    }

    public void setMidB(float midB) {
        this.midB = midB;
    }

    public void setMidR(float midR) {
        this.midR = midR;
    }

}
