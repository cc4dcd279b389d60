/*
 * Collects every adjustment tool's sub-params for one edit and turns them into a single script, a
 * JSON string and analytics events. The constructor builds toolParams, and that list's order is
 * the order in which genScript and genPrettyScript join the value strings of modified tools. The
 * getters, setters and change checks each pass straight through to one sub-params object, so state
 * lives in those objects and this class only routes to them. toJsonStr and parseFromJsonStr use
 * Gson on the runtime class, but parsing copies back only the scalar fields, not tool values.
 */
package com.caldebex.fotorsdk.filter.params;

import android.util.Log;

import com.apm.insight.j.QoC.vPxHxibBvJdYj;
import com.caldebex.fotorsdk.filter.params.adjust.AdjustParams2;
import com.caldebex.fotorsdk.filter.params.adjust.BlurParams;
import com.caldebex.fotorsdk.filter.params.adjust.ColorLevelsParams;
import com.caldebex.fotorsdk.filter.params.adjust.ContrastParams;
import com.caldebex.fotorsdk.filter.params.adjust.CurveParams;
import com.caldebex.fotorsdk.filter.params.adjust.ExposureParams;
import com.caldebex.fotorsdk.filter.params.adjust.FadeParams;
import com.caldebex.fotorsdk.filter.params.adjust.GammaParams;
import com.caldebex.fotorsdk.filter.params.adjust.GrainParams;
import com.caldebex.fotorsdk.filter.params.adjust.HazeParams;
import com.caldebex.fotorsdk.filter.params.adjust.HighlightParams;
import com.caldebex.fotorsdk.filter.params.adjust.HslParams;
import com.caldebex.fotorsdk.filter.params.adjust.LightShadowParams;
import com.caldebex.fotorsdk.filter.params.adjust.RgbParams;
import com.caldebex.fotorsdk.filter.params.adjust.SaturationParams;
import com.caldebex.fotorsdk.filter.params.adjust.SharpenParams;
import com.caldebex.fotorsdk.filter.params.adjust.VignetteParams;
import com.caldebex.fotorsdk.filter.params.adjust.WhiteBalanceParams;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;

public class AdjustParams extends NativeParams {

    /**
     * isProcessOrigin, ratio, samplerScale and the preview size are the only fields
     * parseFromJsonStr restores, together with paramType.
     */
    private boolean isProcessOrigin;
    private int mProcessImgHeight;
    private int mProcessImgWidth;
    private float ratio;
    private float samplerScale;

    /**
     * Field names do not always match the params type: this is a SharpenParams labeled "dehaze",
     * and every defogging getter, setter and enabled flag goes through it.
     */
    public final SharpenParams defoggingToolsParams = new SharpenParams("dehaze");

    /**
     * A FadeParams labeled "exposure" backs both the exposure display value and the seek bar
     * position.
     */
    public final FadeParams exposureToolsParams = new FadeParams("exposure");

    /**
     * An ExposureParams whose label comes from an imported constant; the brightness accessors use
     * it.
     */
    public final ExposureParams brightnessToolParams = new ExposureParams(vPxHxibBvJdYj.zZFJMma);

    public final ContrastParams contrastToolParams = new ContrastParams("contrast");

    public final SaturationParams vibranceToolParams = new SaturationParams("vibrance");

    /**
     * The saturation accessors use this GammaParams, while vibrance goes through the
     * SaturationParams above.
     */
    public final GammaParams saturationToolParams = new GammaParams("saturation");

    public final LightShadowParams clarityToolParams = new LightShadowParams("clarity");

    /**
     * A BlurParams labeled "sharpness"; setSharpening and getDisplaySharpening route here.
     */
    public final BlurParams sharpeningToolParams = new BlurParams("sharpness");

    /**
     * A HazeParams labeled "vignette" backs the vignette accessors.
     */
    public final HazeParams vignettingToolParams = new HazeParams("vignette");

    /**
     * One HighlightParams carries both highlights and shadows, each with its own change check.
     */
    public final HighlightParams highlightShadowToolParams = new HighlightParams();
    public final ColorLevelsParams colorLevelsToolParams = new ColorLevelsParams("level");

    public final WhiteBalanceParams balanceToolParams = new WhiteBalanceParams();
    /**
     * A VignetteParams labeled "denoise"; its primary value is luminance and its secondary value
     * is color.
     */
    public final VignetteParams denoiseToolParams = new VignetteParams("denoise");
    public final HslParams hslToolParams = new HslParams();
    public final CurveParams curveToolParams;
    public final RgbParams rgbToolParams;
    public final GrainParams filmGrainToolParams;
    /**
     * Fixed order of tools for script generation and analytics.
     */
    public final ArrayList<AdjustParams2> toolParams;

    /**
     * Adds all seventeen tools. Field initializers have already run by this point, so every entry
     * is non-null. Moving an add changes where that tool's value string lands in the script.
     */
    public AdjustParams() {
        super(BaseParams.ParamsType.ADJUST);
        curveToolParams = new CurveParams("curve");
        rgbToolParams = new RgbParams("color_balance");
        filmGrainToolParams = new GrainParams("film_grain");
        toolParams = new ArrayList<AdjustParams2>();
        toolParams.add(defoggingToolsParams);
        toolParams.add(denoiseToolParams);
        toolParams.add(balanceToolParams);
        toolParams.add(saturationToolParams);
        toolParams.add(brightnessToolParams);
        toolParams.add(vibranceToolParams);
        toolParams.add(exposureToolsParams);
        toolParams.add(contrastToolParams);
        toolParams.add(clarityToolParams);
        toolParams.add(sharpeningToolParams);
        toolParams.add(highlightShadowToolParams);
        toolParams.add(colorLevelsToolParams);
        toolParams.add(curveToolParams);
        toolParams.add(rgbToolParams);
        toolParams.add(hslToolParams);
        toolParams.add(vignettingToolParams);
        toolParams.add(filmGrainToolParams);
    }

    /**
     * Skips unmodified tools, so an untouched edit yields an empty string. For example, if only
     * contrast and curve are modified, the result is contrast's value string followed by curve's,
     * because contrast comes earlier in toolParams. The full script is logged under the
     * "finalScript" tag on every call.
     */
    private String genScriptInternal(boolean format) {
        ScriptBuilder builder = new ScriptBuilder(format);
        for (AdjustParams2 param : toolParams) {
            if (param.isModified()) {
                String value = param.getValueString();
                builder.append(value);
            }
        }
        Log.d("finalScript", builder.toString());
        return builder.toString();
    }

    /**
     * Same script with a newline after every value, including the last.
     */
    public String genPrettyScript() {
        return genScriptInternal(true);
    }

    @Override
    public String genScript() {
        // Compact form: value strings joined with no separator.
        return genScriptInternal(false);
    }

    public float getColorLevelsBlack() {
        return colorLevelsToolParams.getBlack();
    }

    public float getColorLevelsWhite() {
        return colorLevelsToolParams.getWhite();
    }

    public float getDefogging() {
        return defoggingToolsParams.getProgress();
    }

    public float getDenoiseColor() {
        return denoiseToolParams.getSecondaryValue();
    }

    public float getDenoiseLight() {
        return denoiseToolParams.getPrimaryValue();
    }

    public float getDisplayBrightness() {
        return brightnessToolParams.getProgress();
    }

    public float getDisplayClarity() {
        return clarityToolParams.getProgress();
    }

    public float getDisplayContrast() {
        return contrastToolParams.getProgress();
    }

    /**
     * Highlights and shadows read two different progress values from the same HighlightParams.
     */
    public float getDisplayHighlights() {
        return highlightShadowToolParams.getAmountProgress();
    }

    public float getDisplaySaturation() {
        return saturationToolParams.getProgress();
    }

    public float getDisplayShadows() {
        return highlightShadowToolParams.getShadowProgress();
    }

    public float getDisplaySharpening() {
        return sharpeningToolParams.getProgress();
    }

    public float getDisplayTemperature() {
        return balanceToolParams.getTemperatureProgress();
    }

    public float getDisplayTint() {
        return balanceToolParams.getTintProgress();
    }

    public float getDisplayVibrance() {
        return vibranceToolParams.getProgress();
    }

    public float getDisplayVignette() {
        return vignettingToolParams.getProgress();
    }

    /**
     * getProgress feeds the displayed number and getShiftedProgress feeds the seek bar, so the two
     * can differ for the same exposure.
     */
    public float getExposureDisPlayValue() {
        return exposureToolsParams.getProgress();
    }

    public float getExposureSeekBarProgress() {
        return exposureToolsParams.getShiftedProgress();
    }

    public float getFilmGrainIntensity() {
        return filmGrainToolParams.getStrength();
    }

    public float getFilmGrainThickness() {
        return filmGrainToolParams.getRadius();
    }

    public float getRatio() {
        return ratio;
    }

    public boolean isApplied() {
        // ORs the per-tool checks and stops at the first true one. Highlights and shadows are
        // tested separately, and temperature and tint stand in for the white-balance tool as a
        // whole.
        return isBrightnessChanged() || isClarityChanged() || isColorLevelChanged() || isContrastChanged() || isDefoggingChanged() || isDenoiseChangged() || isExposureChanged() || isHighlightChanged() || isHSLChanged() || isVignetteChanged() || isSaturationChanged() || isShadowChanged() || isSharpenChanged() || isTempChanged() || isTintChanged() || isVibranceChanged() || isRgbToolChanged() || isFilmGrainChanged() || isCurveChanged();
    }

    public boolean isBrightnessChanged() {
        return brightnessToolParams.isModified();
    }

    public boolean isClarityChanged() {
        return clarityToolParams.isModified();
    }

    public boolean isColorLevelChanged() {
        return colorLevelsToolParams.isModified();
    }

    public boolean isContrastChanged() {
        return contrastToolParams.isModified();
    }

    public boolean isCurveBChanged() {
        // The per-channel curve checks ask CurveParams whether that channel holds a curve, while
        // isCurveChanged uses the overall modified flag.
        return curveToolParams.hasBlueCurve();
    }

    public boolean isCurveChanged() {
        return curveToolParams.isModified();
    }

    public boolean isCurveGChanged() {
        return curveToolParams.hasGreenCurve();
    }

    public boolean isCurveRChanged() {
        return curveToolParams.hasRedCurve();
    }

    public boolean isCurveRGBChanged() {
        return curveToolParams.hasMasterCurve();
    }

    public boolean isDefiffubfLight() {
        // Returns the defogging params' enabled flag, set by setDefoggingLight, not whether its
        // value changed.
        return defoggingToolsParams.isEnabled();
    }

    public boolean isDefoggingChanged() {
        return defoggingToolsParams.isModified();
    }

    public boolean isDenoiseChangged() {
        return denoiseToolParams.isModified();
    }

    public boolean isDenoiseColorChanged() {
        // Denoise color and luminance are tested separately, through the secondary and primary
        // values of the same params.
        return denoiseToolParams.hasSecondaryValue();
    }

    public boolean isDenoiseLumChanged() {
        return denoiseToolParams.hasPrimaryValue();
    }

    public boolean isExposureChanged() {
        return exposureToolsParams.isModified();
    }

    public boolean isFilmGrainChanged() {
        return filmGrainToolParams.isModified();
    }

    public boolean isHSLChanged() {
        return hslToolParams.isModified();
    }

    public boolean isHighlightChanged() {
        // Highlight change uses isValueChanged rather than isModified, matching logEvent.
        return highlightShadowToolParams.isValueChanged();
    }

    public boolean isRGBHighlightChanged() {
        return rgbToolParams.hasLightAdjust();
    }

    public boolean isRGBMidtonesChanged() {
        return rgbToolParams.hasMidAdjust();
    }

    public boolean isRGBShadowChanged() {
        return rgbToolParams.hasDarkAdjust();
    }

    public boolean isRgbToolChanged() {
        return rgbToolParams.isModified();
    }

    public boolean isSaturationChanged() {
        return saturationToolParams.isModified();
    }

    public boolean isShadowChanged() {
        return highlightShadowToolParams.isShadowChanged();
    }

    public boolean isSharpenChanged() {
        return sharpeningToolParams.isModified();
    }

    public boolean isTempChanged() {
        return balanceToolParams.isTemperatureChanged();
    }

    public boolean isTintChanged() {
        return balanceToolParams.isTintChanged();
    }

    public boolean isVibranceChanged() {
        return vibranceToolParams.isModified();
    }

    public boolean isVignetteChanged() {
        return vignettingToolParams.isModified();
    }

    public void logEvent() {
        // The overall event fires whenever the list has entries, even if no tool was modified;
        // per-tool events then follow in list order.
        if (toolParams != null && !toolParams.isEmpty()) {
            AnalyticsHub.reportSingle("edit_adjust_feature_apply", "overall", "adjust");
        }

        for (AdjustParams2 param : toolParams) {
            // Highlight/shadow and white balance report one item per changed sub-value and then
            // skip the generic report below.
            if (param instanceof HighlightParams) {
                HighlightParams highlightParams = (HighlightParams) param;
                if (highlightParams.isValueChanged())
                    AnalyticsHub.reportSingle("edit_adjust_feature_apply", "item", "highlight");
                if (highlightParams.isShadowChanged())
                    AnalyticsHub.reportSingle("edit_adjust_feature_apply", "item", "shadow");
                continue;
            }
            if (param instanceof WhiteBalanceParams) {
                WhiteBalanceParams wbParams = (WhiteBalanceParams) param;
                if (wbParams.isTemperatureChanged())
                    AnalyticsHub.reportSingle("edit_adjust_feature_apply", "item", "temp");
                if (wbParams.isTintChanged())
                    AnalyticsHub.reportSingle("edit_adjust_feature_apply", "item", "tint");
                continue;
            }
            // An enabled and modified SharpenParams sends an extra compensation item, then still
            // falls through to the generic report.
            if (param instanceof SharpenParams && ((SharpenParams) param).isEnabled() && param.isModified()) {
                AnalyticsHub.reportSingle("edit_adjust_feature_apply", "item", "dehaze_compensation");
            }
            if (param.isModified())
                AnalyticsHub.reportSingle("edit_adjust_feature_apply", "item", param.name);
        }
    }

    @Override
    public void parseFromJsonStr(String paramString) {
        // Gson builds a throwaway instance of the runtime class. Only the type, flags, ratio,
        // preview size and sampler scale are copied from it, so tool values on this object stay as
        // they were.
        Gson gson = new GsonBuilder().create();
        Class<? extends AdjustParams> c = this.getClass();
        AdjustParams createFilterInfo = gson.fromJson(paramString, c);
        this.paramType = createFilterInfo.paramType;
        this.isProcessOrigin = createFilterInfo.isProcessOrigin;
        this.ratio = createFilterInfo.ratio;
        this.mProcessImgWidth = createFilterInfo.mProcessImgWidth;
        this.mProcessImgHeight = createFilterInfo.mProcessImgHeight;
        this.samplerScale = createFilterInfo.samplerScale;
    }

    public void setBrightness(float brightness) {
        brightnessToolParams.setProgress(brightness);
    }

    public void setClarity(float clarity) {
        clarityToolParams.setProgress(clarity);
    }

    public void setColorLevelsBlack(float black) {
        colorLevelsToolParams.setBlack(black);
    }

    public void setColorLevelsWhite(float white) {
        colorLevelsToolParams.setWhite(white);
    }

    public void setContrast(float contrast) {
        contrastToolParams.setProgress(contrast);
    }

    public void setCurveBPoints(float[] points) {
        curveToolParams.setBlueCurve(points);
    }

    public void setCurveGPoints(float[] points) {
        curveToolParams.setGreenCurve(points);
    }

    public void setCurveRGBPoints(float[] points) {
        curveToolParams.setMasterCurve(points);
    }

    public void setCurveRPoints(float[] points) {
        curveToolParams.setRedCurve(points);
    }

    public void setDarkB(float darkB) {
        rgbToolParams.setDarkB(darkB);
    }

    public void setDarkR(float darkR) {
        rgbToolParams.setDarkR(darkR);
    }

    public void setDefogging(float value) {
        defoggingToolsParams.setProgress(value);
    }

    public void setDefoggingLight(boolean enable) {
        defoggingToolsParams.setEnabled(enable);
    }

    public void setDenoiseColor(float color) {
        denoiseToolParams.setSecondaryValue(color);
    }

    public void setDenoiseLuminance(float luminance) {
        denoiseToolParams.setPrimaryValue(luminance);
    }

    public void setExposure(float exposure) {
        exposureToolsParams.setProgress(exposure);
    }

    /**
     * Film grain setters take int progress, unlike the float setters around them.
     */
    public void setFilmGrainIntensity(int progress) {
        filmGrainToolParams.setStrength(progress);
    }

    public void setFilmGrainThickness(int progress) {
        filmGrainToolParams.setRadius(progress);
    }

    public void setHighlights(float highlights) {
        highlightShadowToolParams.setAmount(highlights);
    }

    public void setHsl(String color, String paramName, int intensity) {
        // Forwards the color, parameter name and intensity unchanged to HslParams.
        hslToolParams.setChannelValue(color, paramName, intensity);
    }

    public void setLightB(float lightB) {
        rgbToolParams.setLightB(lightB);
    }

    public void setLightR(float lightR) {
        rgbToolParams.setLightR(lightR);
    }

    public void setMiddleB(float middleB) {
        rgbToolParams.setMidB(middleB);
    }

    public void setMiddleR(float middleR) {
        rgbToolParams.setMidR(middleR);
    }

    public void setPreviewSize(int width, int height) {
        // The stored size travels through toJsonStr and parseFromJsonStr.
        mProcessImgWidth = width;
        mProcessImgHeight = height;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setSaturation(float saturation) {
        saturationToolParams.setProgress(saturation);
    }

    public void setShadows(float shadows) {
        highlightShadowToolParams.setShadow(shadows);
    }

    public void setSharpening(float sharpening) {
        sharpeningToolParams.setProgress(sharpening);
    }

    public void setTemperature(float temperature) {
        balanceToolParams.setTemperature(temperature);
    }

    public void setTint(float tint) {
        balanceToolParams.setTint(tint);
    }

    public void setVibrance(float vibrance) {
        vibranceToolParams.setProgress(vibrance);
    }

    public void setVignette(float vignette) {
        vignettingToolParams.setProgress(vignette);
    }

    @Override
    public String toJsonStr() {
        // Serializes with the runtime class, so subclass fields and every tool field are written;
        // parseFromJsonStr reads back only the scalars.
        Gson gson = new GsonBuilder().create();
        Class<?> c = this.getClass();
        return gson.toJson(this, c);
    }

    /**
     * Accumulates value strings, optionally following each with a newline.
     */
    private static class ScriptBuilder {

        private final boolean appendNewline;
        private final StringBuilder builder;

        ScriptBuilder(boolean appendNewline) {
            this.builder = new StringBuilder();
            this.appendNewline = appendNewline;
        }

        void append(String value) {
            builder.append(value);
            if (appendNewline) {
                builder.append("\n");
            }
        }

        @Override
        public String toString() {
            return builder.toString();
        }
    }
}
