/*
 * Maps three slider positions to lens, vertical and horizontal distortion amounts and renders them
 * as effect commands. The setters convert display progress into internal units through
 * InterpolationUtils. genScript emits a lens command and a tangential command only for non-default
 * values, and the JSON methods round-trip the three amounts.
 */
package com.caldebex.fotorsdk.filter.params;

import com.caldebex.fotorsdk.filter.params.utils.EffectScriptBuilder;
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class DistortParams extends NativeParams {
    private static final float LENS_MIN = -1.25f;
    private static final float LENS_MAX = 2.5f;

    private static final float TANGENTIAL_MIN = -1.0f;
    private static final float TANGENTIAL_MAX = 1.0f;

    private static final float DISPLAY_MIN = -100.0f;
    private static final float DISPLAY_MAX = 100.0f;
    private static final float DEFAULT_VALUE = 0.0f;
    /**
     * Lens repair is half the lens amount; for example, 2.0 gives 1.0.
     */
    protected static final float LENS_REPAIR_RATE = 0.5f;
    private float lensDistortion;
    private float verDistortion;
    private float horDistortion;

    public DistortParams() {
        super(ParamsType.DISTORT);
        this.lensDistortion = DEFAULT_VALUE;
        this.verDistortion = DEFAULT_VALUE;
        this.horDistortion = DEFAULT_VALUE;
    }

    protected float genLensRepair(float progress) {
        return progress * LENS_REPAIR_RATE;
    }

    @Override
    public String genScript() {
        // With all three amounts at zero, the script is empty.
        StringBuilder builder = new StringBuilder();
        if (isLensChanged()) {
            float value = lensDistortion;
            builder.append(EffectScriptBuilder.lensDistortionCommand(value, genLensRepair(value)));
        }
        // Horizontal and vertical share one command, so changing either writes both, with the
        // unchanged one as 0.
        if (isVerChanged() || isHorChanged()) {
            builder.append(EffectScriptBuilder.tangentialDistortionCommand(horDistortion,
                    verDistortion));
        }
        return builder.toString();
    }

    public boolean isChanged() {
        return this.lensDistortion != DEFAULT_VALUE
                || this.horDistortion != DEFAULT_VALUE
                || this.verDistortion != DEFAULT_VALUE;
    }

    public boolean isHorChanged() {
        return notEquals(this.horDistortion, DEFAULT_VALUE);
    }

    public boolean isLensChanged() {
        return notEquals(this.lensDistortion, DEFAULT_VALUE);
    }

    public boolean isVerChanged() {
        return notEquals(this.verDistortion, DEFAULT_VALUE);
    }

    @Override
    public void parseFromJsonStr(String paramString) {
        Gson gson = new GsonBuilder().create();
        // Deserializes as DistortParams whatever the runtime class is, and copies only the three
        // amounts.
        Class<DistortParams> c = DistortParams.class;
        DistortParams distortParams = gson.fromJson(paramString, c);
        this.lensDistortion = distortParams.lensDistortion;
        this.verDistortion = distortParams.verDistortion;
        this.horDistortion = distortParams.horDistortion;
    }

    public void setHorDistortion(int progress) {
        // Pairs display -100 with TANGENTIAL_MIN and 100 with TANGENTIAL_MAX.
        this.horDistortion = InterpolationUtils.linearInterpolate(
                DISPLAY_MIN, TANGENTIAL_MIN,
                DISPLAY_MAX, TANGENTIAL_MAX,
                progress);
    }

    public void setLensDistortion(int progress) {
        // Anchors -100 to LENS_MAX, 0 to 0 and 100 to LENS_MIN, so the lens range runs opposite to
        // the slider and its two halves span different widths.
        this.lensDistortion = InterpolationUtils.piecewiseInterpolate(
                DISPLAY_MIN, LENS_MAX, DEFAULT_VALUE, DEFAULT_VALUE,
                DISPLAY_MAX, LENS_MIN, progress);
    }

    public void setVerDistortion(int progress) {
        // Vertical runs opposite to horizontal: -100 pairs with TANGENTIAL_MAX and 100 with
        // TANGENTIAL_MIN.
        this.verDistortion = InterpolationUtils.linearInterpolate(
                DISPLAY_MIN, TANGENTIAL_MAX,
                DISPLAY_MAX, TANGENTIAL_MIN,
                progress);
    }

    @Override
    public String toJsonStr() {
        Gson gson = new GsonBuilder().create();
        Class<?> c = this.getClass();
        return gson.toJson(this, c);
    }
}
