package com.caldebex.fotorsdk.filter.params;

import com.google.gson.annotations.Expose;

/**
 * Subclasses override the script, JSON and copy hooks. The defaults here do nothing or return
 * placeholders.
 */
public class BaseParams {
    @Expose
    protected ParamsType paramType;
    private float mAspectRatio;

    public BaseParams(ParamsType paramsType) {
        this.paramType = paramsType;

        mAspectRatio = 1.0f;// default ratio value
    }

    /**
     * Returns null unless overridden, so callers must handle null.
     */
    public BaseParams deepCopy() {
        return null;
    }

    /**
     * Default script is an empty statement.
     */
    public String genScript() {
        return ";";
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    public ParamsType getParamType() {
        return paramType;
    }

    public boolean isGPUParams() {
        return false;
    }

    /**
     * Float.compare treats NaN as equal to NaN and -0.0 as different from 0.0.
     */
    protected boolean notEquals(float value1, float value2) {
        return Float.compare(value1, value2) != 0;
    }

    public void parseFromJsonStr(String paramJsonStr) {
    }

    public void reset() {
    }

    public void setAspectRatio(float ratio) {
        this.mAspectRatio = ratio;
    }

    public String toJsonStr() {
        return "";
    }

    @Override
    public String toString() {
        return "BaseParams{paramType=" + this.paramType + ", mAspectRatio=" + this.mAspectRatio + '}';
    }

    public enum ParamsType {
        ORI(9999),
        ENHANCE(10000),
        ADJUST(10001),
        CROP(10002),
        FX_EFFECT(10003),
        ROTATE(10004),
        STICKERS(10005),
        TILT_SHIFT(10006),
        TEXTS(10007),
        MOSAIC(10008),
        TONY_ENHANCE(10009),
        DISTORT(10010),
        BACKGROUND(10011),
        SENCE(10012),
        BORDER(10013),
        RECIPE(10014);

        ParamsType(int i) {
        }
    }
}
