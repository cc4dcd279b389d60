/*
 * Holds two structure values and turns them into a GPU script. Each value is appended only when it
 * differs from its neutral zero. These two fields are the only ones written to and read from JSON,
 * through Gson's Expose filter.
 */
package com.caldebex.fotorsdk.filter.params;

import com.caldebex.fotorsdk.filter.params.utils.FilterScriptBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

/**
 * Structure edit: structure sharpening (0..1) and gradation (-1..1, 0 neutral), rendered on the
 * GPU from genScript().
 */
public class EnhanceParams extends NativeParams {

    @Expose
    private float structSharpen = 0f;
    @Expose
    private float gradation = 0f;

    public EnhanceParams() {
        super(ParamsType.ENHANCE);
    }

    public float getStructSharpen() {
        return structSharpen;
    }

    public void setStructSharpen(float structSharpen) {
        this.structSharpen = structSharpen;
    }

    public float getGradation() {
        return gradation;
    }

    public void setGradation(float gradation) {
        this.gradation = gradation;
    }

    public boolean isStructSharpenChanged() {
        // A value counts as changed when the inherited notEquals reports it differs from 0.
        return notEquals(structSharpen, 0f);
    }

    public boolean isGradationChanged() {
        return notEquals(gradation, 0f);
    }

    public boolean isChanged() {
        return isStructSharpenChanged() || isGradationChanged();
    }

    @Override
    public String genScript() {
        StringBuilder script = new StringBuilder();
        // Sharpen is appended before gradation; with structSharpen 0.5 and gradation 0, only the
        // sharpen part is added.
        if (isStructSharpenChanged()) {
            script.append(FilterScriptBuilder.structureSharpen(structSharpen));
        }
        if (isGradationChanged()) {
            script.append(FilterScriptBuilder.contrastPS(gradation));
        }
        // When neither value changed, the empty builder falls back to the inherited script instead
        // of returning an empty string.
        return script.length() == 0 ? super.genScript() : script.toString();
    }

    @Override
    public void reset() {
        // Only the two structure values return to 0 here; no base reset is called.
        structSharpen = 0f;
        gradation = 0f;
    }

    @Override
    public BaseParams deepCopy() {
        // Copies the png flag and aspect ratio from the base, then both values, so the copy
        // produces the same script.
        EnhanceParams copy = new EnhanceParams();
        copy.setPng(isPng());
        copy.setAspectRatio(getAspectRatio());
        copy.structSharpen = structSharpen;
        copy.gradation = gradation;
        return copy;
    }

    @Override
    public String toJsonStr() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public void parseFromJsonStr(String str) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // Gson fills a temporary instance whose two values are copied onto this one; keys absent
        // from the JSON keep the constructor's 0.
        EnhanceParams params = gson.fromJson(str, getClass());
        structSharpen = params.structSharpen;
        gradation = params.gradation;
    }
}
