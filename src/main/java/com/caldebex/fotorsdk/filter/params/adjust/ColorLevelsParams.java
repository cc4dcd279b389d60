/*
 * Holds a black level and a white level, each set from a slider progress through a three-point
 * curve, and emits both through curveLevelCommand. The compute methods run the same curves
 * backwards, turning a stored level into a progress for the slider.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import android.util.Log;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils;

public class ColorLevelsParams extends AdjustParams2 {
    private float whiteLevel = 1.0f;
    private float blackLevel = 0.0f;

    public ColorLevelsParams(String name) {
        super(name);
    }

    @Override
    public String getValueString() {
        return EffectScriptBuilder.curveLevelCommand(this.blackLevel, this.whiteLevel);
    }

    /**
     * Compares exactly against the starting levels 1 and 0, with no tolerance.
     */
    @Override
    public boolean isModified() {
        return (this.whiteLevel != 1.0f) || (this.blackLevel != 0.0f);
    }

    public float getBlack() {
        return this.blackLevel;
    }

    /**
     * Turns a black level into a progress. Its pairs mirror setBlack's, so black 0.2, 0 and -1 go
     * with progress -100, 0 and 100.
     */
    public float computeBlackFromProgress(float displayProgress) {
        return InterpolationUtils.piecewiseInterpolate(
                0.2f, -100.0f,
                0.0f, 0.0f,
                -1, 100.0f,
                displayProgress
        );
    }

    public float getWhite() {
        return this.whiteLevel;
    }

    public float computeWhiteFromProgress(float displayProgress) {
        return InterpolationUtils.piecewiseInterpolate(
                2.0f, -100.0f,
                1.0f, 0.0f,
                0.8f, 100.0f,
                displayProgress
        );
    }

    /**
     * Progress -100, 0 and 100 pair with black 0.2, 0 and -1, so raising the slider lowers the
     * black level.
     */
    public void setBlack(float displayProgress) {
        this.blackLevel = InterpolationUtils.piecewiseInterpolate(
                -100.0f, 0.2f,
                0.0f, 0.0f,
                100.0f, -1.0f,
                displayProgress
        );
        Log.i("ColorLevelsToolParams", "setBlack displayProgress = " + displayProgress + ",black = " + blackLevel);
    }

    /**
     * Progress -100, 0 and 100 pair with white 2, 1 and 0.8; computeWhiteFromProgress holds the
     * mirrored pairs.
     */
    public void setWhite(float displayProgress) {
        this.whiteLevel = InterpolationUtils.piecewiseInterpolate(
                -100.0f, 2.0f,
                0.0f, 1.0f,
                100.0f, 0.8f,
                displayProgress
        );
        Log.i("ColorLevelsToolParams", "setWhite displayProgress = " + displayProgress + ",white = " + whiteLevel);
    }
}
