package com.caldebex.fotorsdk.filter.params;

import android.os.Parcel;

import com.google.gson.annotations.Expose;

/**
 * Subclasses override the script, JSON and copy hooks. The defaults here do nothing or return
 * placeholders.
 */
public class BaseParams {
    @Expose
    protected ParamsType paramType;
    private float mAspectRatio;
    private boolean png;

    public BaseParams(ParamsType paramsType) {
        this.paramType = paramsType;

        mAspectRatio = 1.0f;// default ratio value
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected BaseParams(Parcel in) {
        String type = in.readString();
        this.paramType = type == null ? null : ParamsType.valueOf(type);
        this.mAspectRatio = in.readFloat();
        this.png = in.readByte() != 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paramType == null ? null : paramType.name());
        dest.writeFloat(mAspectRatio);
        dest.writeByte((byte) (png ? 1 : 0));
    }

    /** Whether the picture these params were made for is saved as a PNG (keeps transparency). */
    public boolean isPng() {
        return png;
    }

    public void setPng(boolean png) {
        this.png = png;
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

    /**
     * Whether the saved result is flattened onto white first: a JPEG keeps no alpha, so transparent
     * parts would turn black. Subclasses that keep or set their own background override it.
     */
    public boolean needDrawWhiteBackground() {
        return !isPng();
    }

    /** Whether the saved result is flattened onto black first; no by default. */
    public boolean needDrawBlackBackground() {
        return false;
    }

    public boolean isGPUParams() {
        return false;
    }

    /** Whether these params are the focus mode of their feature (the background blur's focus); false here. */
    public boolean isFocusFeture() {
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
        RECIPE(10014),
        FILTER(10015),
        FX_V2_EFFECT(10016),
        SHAPE(10017),
        RESIZE(10018),
        OVERLAY(10019),
        FLIP(10020),
        DOUTONE(10021),
        DOUBLE_EXPOSURE(10022),
        COLOR_SPLASH(10023),
        MAGIC_SCENE(10024),
        GOART(10025),
        AICHANGER(10026),
        SUPER_RESOLUTION(10027),
        PHOTO_ENHANCER_AI(10028),
        OBJECT_REMOVE(10029),
        AIEXTENDER(10030),
        AI_FILL(10031),
        BG_REMOVE(10032),
        FACE_UNBLUR(10033),
        OLD_PHOTO_RESTORER(10034),
        COLORIZE(10035),
        BACKGROUND_BLUR(10036),
        AI_BACKGROUND(10037),
        BEAUTY_AI(10038),
        BEAUTY_SKIN(10039),
        BEAUTY_SHAPE(10040),
        BEAUTY_EYE(10041),
        BEAUTY_CLONE(10042),
        BEAUTY_FRECKLE(10043),
        BEAUTY_WRINKLE(10044),
        BEAUTY_TOOTH(10045),
        BEAUTY_MOUTH_AI(10046),
        BEAUTY_EYES_AI(10047),
        BEAUTY_HAIR_AI(10048),
        AI_BEAUTY_MAKEUP(10049),
        BEAUTY_MUSCLE_AI(10050),
        BEAUTY_CLOTHES_AI(10051);

        ParamsType(int i) {
        }
    }
}
