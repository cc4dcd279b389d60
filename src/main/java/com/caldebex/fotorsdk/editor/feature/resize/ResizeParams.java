/*
 * Carries the resize feature's settings as a BaseParams of type RESIZE: an entered width and
 * height plus the chosen ratio. It has plain getters and setters, and both background-drawing
 * checks answer false.
 */
package com.caldebex.fotorsdk.editor.feature.resize;

import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;

public final class ResizeParams extends BaseParams {
    /**
     * Both are 0 until a setter runs, and neither setter checks the range.
     */
    private int inputWidth, inputHeight;
    /**
     * Null until setMCurRatio is called.
     */
    private CommonRatioInfo.Ratio mCurRatio;

    public ResizeParams() {
        super(ParamsType.RESIZE);
    }

    @Override
    public boolean needDrawWhiteBackground() {
        return false;
    }

    @Override
    public boolean needDrawBlackBackground() {
        return false;
    }

    public final CommonRatioInfo.Ratio getMCurRatio() {
        return mCurRatio;
    }

    public final int getInputHeight() {
        return inputHeight;
    }

    public final int getInputWidth() {
        return inputWidth;
    }

    public final void setInputHeight(int inputHeight) {
        this.inputHeight = inputHeight;
    }

    public final void setInputWidth(int inputWidth) {
        this.inputWidth = inputWidth;
    }

    public final void setMCurRatio(CommonRatioInfo.Ratio ratio) {
        this.mCurRatio = ratio;
    }
}
