/*
 * Keeps black and white points for a levels curve, starting at 0 and 1, and
 * FilterScriptBuilder.curveLevel turns them into a script fragment. The setters take a display
 * progress and store the mapped point. The to*Value methods pass the same three points with their
 * coordinates swapped, turning a stored point back into progress.
 */
package com.caldebex.fotorsdk.filter.params.adjust;

import android.util.Log;

import com.caldebex.fotorsdk.filter.params.utils.FilterScriptBuilder;
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils;

public class LevelsParams extends ToolParams {
    private float white = 1.0f;

    private float black = 0.0f;

    public LevelsParams(String name) {
        super(name);
    }

    public float toBlackValue(float progress) {
        return InterpolationUtils.piecewiseInterpolate(
                0.2f, -100f,
                0, 0f,
                -1f, 100f, progress);
    }

    @Override
    public String formatValue() {
        return FilterScriptBuilder.curveLevel(black, white);
    }

    public float toWhiteValue(float progress) {
        return InterpolationUtils.piecewiseInterpolate(
                2f, -100f,
                1f, 0f,
                0.8f, 100f,
                progress);
    }

    @Override
    public boolean isModified() {
        return white != 1.0f || black != 0.0f;
    }

    public float getBlack() {
        return black;
    }

    /**
     * Passes the pairs (-100, 0.2), (0, 0) and (100, -1), so a progress of 0 keeps the default
     * black of 0.
     */
    public void setBlack(float progress) {
        black = InterpolationUtils.piecewiseInterpolate(
                -100f, 0.2f,
                0, 0f,
                100, -1f, progress);

        Log.i("ColorLevelsToolParams", "setBlack displayProgress = " + progress + ",black = " + black);
    }

    public float getWhite() {
        return white;
    }

    /**
     * Passes the pairs (-100, 2), (0, 1) and (100, 0.8), so a progress of 0 keeps the default
     * white of 1.
     */
    public void setWhite(float progress) {
        white = InterpolationUtils.piecewiseInterpolate(
                -100, 2f,
                0, 1f,
                100, 0.8f, progress);

        Log.i("ColorLevelsToolParams", "setWhite displayProgress = " + progress + ",white = " + white);
    }
}
