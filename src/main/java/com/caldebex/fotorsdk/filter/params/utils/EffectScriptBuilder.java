/*
 * Builds the text commands of an effect script, one static method per adjustment, each returning a
 * command that ends in a semicolon (some with a trailing space) with its arguments inserted into a
 * fixed template. Most methods go through format, which pins the locale; contrastPsCommand and
 * mosaicCommand concatenate the float directly, the four channel curve methods share
 * curveGraphCommand, and hslAdjustCommand assembles its text with a StringBuilder. The class keeps
 * no state, so the methods can be called in any order.
 */
package com.caldebex.fotorsdk.filter.params.utils;

import androidx.collection.ArrayMap;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.Locale;

public class EffectScriptBuilder {
    /**
     * Each %f writes six decimals, so an angle of 0.5 appears as angleRad 0.500000, and the last
     * argument follows the vector keyword.
     */
    public static String tiltShiftCommand(float w_h_ratio, float angle_rad, float center_x, float center_y, float range_ratio) {
        return format("tiltShift aperture %f angleRad %f measuringScale pixel center %f %f vector %f;", w_h_ratio, angle_rad, center_x, center_y, range_ratio);
    }

    public static String toneCurveSaturateCommand(float param) {
        return format("toneCurve saturate %.5f nature;", param);
    }

    private static String format(String command, Object... formatArgs) {
        // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale, so 0.5 with
        // %.2f is always written 0.50 and never 0,50.
        return String.format(Locale.ENGLISH, command, formatArgs);
    }

    public static String curveBrightnessCommand(float param) {
        return format("curve brightness %.2f;", param);
    }

    public static String toneMapSharpenCommand(float details, float contrast_light, float contrast_dark) {
        // The script gets contrast_dark before contrast_light, the reverse of the parameter order:
        // details 1, light 0.3 and dark 0.2 give contrastDarkLight 0.20 0.30 details 1.00.
        return format("toneMapStart key 0; newStructureSharpen radius 0.1 esp 0.1 contrastDarkLight %.2f %.2f details %.2f;toneMapEnd;", contrast_dark, contrast_light, details);
    }

    public static String curveLevelCommand(float black_level, float white_level) {
        // Each level pair is written twice, once for curve level with a fixed third value of 1 and
        // once for toneCurve levelH.
        return format("curve level %.2f %.2f 1;toneCurve levelH %.2f %.2f;", black_level, white_level, black_level, white_level);
    }

    public static String contrastPsCommand(float param) {
        // Concatenation uses Float.toString, so the value is not rounded to fixed decimals: 0.5
        // gives contrastPS 0.5 and 0.00001 gives contrastPS 1.0E-5.
        return "toneCurve contrastPS " + param + ";";
    }

    public static String blueCurveCommand(float[] points) {
        return curveGraphCommand("blue", points);
    }

    public static String greenCurveCommand(float[] points) {
        return curveGraphCommand("green", points);
    }

    public static String rgbCurveCommand(float[] points) {
        return curveGraphCommand("rgb", points);
    }

    public static String redCurveCommand(float[] points) {
        return curveGraphCommand("red", points);
    }

    /**
     * Reads points as x,y pairs; integer division drops an odd trailing value, and an empty array
     * yields only the channel name and the semicolon. Example: red with {0, 0, 1, 1} gives curve
     * graph red point 0.0 0.0 point 1.0 1.0;.
     */
    private static String curveGraphCommand(String channel, float[] points) {
        StringBuilder sb = new StringBuilder("curve graph " + channel);
        int pointCount = points.length / 2;
        for (int i = 0; i < pointCount; i++) {
            float x = points[i * 2];
            float y = points[i * 2 + 1];
            sb.append(" point ").append(x).append(" ").append(y);
        }
        sb.append(";");
        return sb.toString();
    }

    public static String hazeRemoveCommand(float param, boolean autoCalculate) {
        StringBuilder sb = new StringBuilder("hazeRemove ");
        // When autoCalculate is false the atmosphericLight keyword goes in before the fixed radius
        // and esp values; with it true and param 0.5 the result is hazeRemove radius 0.2 esp 2
        // intensity 0.50;.
        if (!autoCalculate) {
            sb.append("atmosphericLight ");
        }
        sb.append("radius 0.2 esp 2 ")
                .append(format("intensity %.2f;", param));
        return sb.toString();
    }

    public static String denoiseCommand(float luminance, float color) {
        return format("denoise radius 0.025 esp 0.026 luminance %.2f color %.2f; ", luminance, color);
    }

    public static String toneMapEnhanceCommand(float toneMapKey, float darkToneStart, float darkToneEnd, float lightToneStart, float lightToneEnd, float saturate) {
        // The saturate value is written after toneMapEnd, outside the toneMapStart and toneMapEnd
        // pair that wraps toneEnhance.
        return format("toneMapStart key %.2f;toneEnhance dark %.2f %.2f light %.2f %.2f blurFactor 0 0;toneMapEnd; toneCurve saturate %.2f; ",
                toneMapKey, darkToneStart, darkToneEnd, lightToneStart, lightToneEnd, saturate);
    }

    public static String structureSharpenCommand(float strength) {
        return format("toneMapStart key -15;" +
                        "structureSharpen iterateTimes 6 " +
                        "factor 0 3.2 " +
                        "relaxation 1.13 0.85 0.1 " +
                        "strength %f " +
                        "contrast 1.775 " +
                        "darkLight 0.5 0.5;" +
                        "toneMapEnd; ",
                strength);
    }

    public static String exposureCommand(float param) {
        return format("toneCurve exposurePS %.2f;", param);
    }

    public static String textureNoiseCommand(float param1, float param2) {
        return format("basicAdjust texNoise file 'PNoiseTex3.png' intensity %.2f scale %.2f;", param1, param2);
    }

    /**
     * Writes three groups, brightness, then saturation, then hue, each listing every name in
     * HslChannels.CHANNELS with its value, so channels must hold an inner map for each of those
     * names with all three keys, or the lookup or the unboxing of a missing value fails.
     */
    public static String hslAdjustCommand(ArrayMap<String, ArrayMap<String, Float>> channels) {
        StringBuilder sb = new StringBuilder("hslAdjust ");
        // The pattern gives exactly five decimals and at least one integer digit, so a value of
        // 0.5 is written with five decimal places.
        Format format = new DecimalFormat("0.00000");
        String param;
        //brightness
        sb.append("brightness").append(" ");
        for (String channel : HslChannels.CHANNELS) {
            param = format.format(channels.get(channel).get("brightness"));
            sb.append(channel).append(" ").append(param).append(" ");
        }
        //saturation
        sb.append("saturation").append(" ");
        for (String channel : HslChannels.CHANNELS) {
            param = format.format(channels.get(channel).get("saturation"));
            sb.append(channel).append(" ").append(param).append(" ");
        }
        //hue
        sb.append("hue").append(" ");
        for (String channel : HslChannels.CHANNELS) {
            param = format.format(channels.get(channel).get("hue"));
            sb.append(channel).append(" ").append(param).append(" ");
        }
        // Removes the single space left after the last hue value so the semicolon follows the
        // number directly.
        sb.delete(sb.length() - 1, sb.length());
        sb.append(";");
        return sb.toString();
    }

    public static String sharpenDetailCommand(float contrast_light, float contrast_dark) {
        // Like toneMapSharpenCommand, the dark value is written before the light one, here with a
        // smaller radius and esp and details fixed at 1.
        return format("toneMapStart key 0;newStructureSharpen radius 0.001 esp 0.001 contrastDarkLight %.2f %.2f details 1;toneMapEnd;",
                contrast_dark, contrast_light);
    }

    public static String lensDistortionCommand(float bend, float length) {
        return format("distortion lens %.2f %.2f; ",
                bend,
                length);
    }

    public static String mosaicCommand(float param) {
        // Concatenated like contrastPsCommand, so the edge value keeps Float.toString form rather
        // than fixed decimals.
        return "basicAdjust mosaic edge " + param + ";";
    }

    public static String vignetteCommand(float vignette) {
        // Wraps the vignette in layer start, swap, blend and end steps; only the intensity varies,
        // while the colour and the other numbers are fixed.
        return format("layer vig start;" +
                        "basicAdjust vignetteAdjust 0.20 0.60 " +
                        "color 0 0 0 255 " +
                        "intensity %.2f " +
                        "round 0;" +
                        "layer vig swap;" +
                        "blend layer vig opacity alpha 100;" +
                        "layer vig end;",
                vignette);

    }

    public static String rgbDarkMiddleLightCommand(float darkStart, float darkEnd, float middleStart, float middleEnd, float lightStart, float lightEnd) {
        // All six range values use %f and so get six decimals; midTone is fixed at 0.5.
        return format("RGB dark %f %f middle %f %f light %f %f midTone 0.5;", darkStart, darkEnd, middleStart, middleEnd, lightStart, lightEnd);
    }

    public static String saturationCommand(float param) {
        return format("basicAdjust saturation %.2f;", param);
    }

    public static String structureSharpenDetailCommand(float param) {
        return format("toneMapStart key 0;newStructureSharpen radius 0.001 esp 1 contrastDarkLight 0 0 " +
                        "details %.2f;" +
                        "toneMapEnd;",
                param);
    }

    public static String tangentialDistortionCommand(float horizontal, float vertical) {
        return format("distortion tangential focalLength 28 " +
                        "horizontal %.2f " +
                        "vertical %.2f " +
                        "keepCenter; ",
                horizontal, vertical);
    }

    public static String opticsExposureCommand(float temperature, float tint) {
        return format("opticsAdjust " +
                        "exposure 1 " +
                        "temperature %f " +
                        "tint %f vignetting 0;",
                temperature, tint);
    }

    /**
     * Same template as tiltShiftCommand except that two ellipse values replace the single vector
     * value.
     */
    public static String tiltShiftEllipseCommand(float param1, float param2, float param3, float param4, float param5, float param6) {
        return format("tiltShift aperture %f angleRad %f measuringScale " +
                        "pixel " +
                        "center %f " +
                        "%f " +
                        "ellipse %f " +
                        "%f;",
                param1, param2, param3, param4, param5, param6);
    }
}
