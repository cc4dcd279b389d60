/*
 * Static helpers that turn numeric adjustment values into text commands for a filter script, one
 * command or short command group per method, each command closed by a semicolon. Several effects
 * are wrapped in toneMapStart/toneMapEnd or layer start/end commands, with only a few numbers left
 * to the caller and the rest fixed in the template. Most methods go through the private format
 * helper, which pins the locale so numbers always use a period. The four curve methods share
 * curveGraph, and hslAdjust builds its command from a nested map walked in HslChannels order.
 */
package com.caldebex.fotorsdk.filter.params.utils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.text.DecimalFormat;
import java.util.Locale;

public class FilterScriptBuilder {

    /**
     * Only strength varies; %f writes six decimals, so 0.5f becomes "strength 0.500000".
     */
    public static String structureSharpen(float strength) {
        return format(
                "toneMapStart key -15;structureSharpen iterateTimes 6 factor 0 3.2 relaxation 1.13 0.85 0.1 strength %f contrast 1.775 darkLight 0.5 0.5;toneMapEnd; ",
                strength);
    }

    public static String curveBrightness(float factor) {
        // %.2f rounds to two places, so 1.236f gives "curve brightness 1.24;".
        return format("curve brightness %.2f;", factor);
    }

    public static String rgbCurve(float[] pointsArray) {
        return curveGraph("rgb", pointsArray);
    }

    /**
     * Reads the flat array as x,y pairs; count is length / 2, so a trailing odd element is
     * dropped. {0,0,1,1} gives "curve graph rgb point 0.0 0.0 point 1.0 1.0;", and an empty array
     * gives "curve graph rgb;". Appending a float uses Float.toString, which ignores locale.
     */
    private static String curveGraph(String channel, float[] pointsArray) {
        StringBuilder buf = new StringBuilder("curve graph " + channel);
        final int count = pointsArray.length / 2;
        for (int i = 0; i < count; i++) {
            final float x = pointsArray[i * 2];
            final float y = pointsArray[i * 2 + 1];
            buf.append(" point ").append(x).append(" ").append(y);
        }
        buf.append(";");
        return buf.toString();
    }

    public static String toneEnhance(float key, float darkAdjust, float darkRange, float lightAdjust, float lightRange,
                                     float saturation) {
        // The five tone values sit inside the tone-map block, while saturation goes to a separate
        // toneCurve command after toneMapEnd.
        return format(
                "toneMapStart key %.2f;toneEnhance dark %.2f %.2f light %.2f %.2f blurFactor 0 0;toneMapEnd; toneCurve saturate %.2f; ",
                key, darkAdjust, darkRange, lightAdjust, lightRange, saturation);
    }

    public static String curveLevel(float level, float saturation) {
        // Level and saturation are each written twice, once for the curve command and once for the
        // toneCurve command.
        return format("curve level %.2f %.2f 1;toneCurve levelH %.2f %.2f;", level, saturation, level, saturation);
    }

    public static String tiltShift(float aperture, float angleRad, float x, float y, float vector) {
        return format("tiltShift aperture %f angleRad %f measuringScale pixel center %f %f vector %f;", aperture,
                angleRad, x, y, vector);
    }

    public static String tiltShiftEllipse(float aperture, float angleRad, float x, float y, float a, float b) {
        // Same as tiltShift, but the single vector value is replaced by the two ellipse values a
        // and b.
        return format("tiltShift aperture %f angleRad %f measuringScale pixel center %f %f ellipse %f %f;", aperture,
                angleRad, x, y, a, b);
    }

    public static String mosaicEdge(float edge) {
        // Plain concatenation uses Float.toString, so values are not rounded: 0.5f gives "0.5",
        // and magnitudes below 0.001 come out in exponent form such as "1.0E-4".
        return "basicAdjust mosaic edge " + edge + ";";
    }

    public static String sharpenDetail(float detail) {
        return format(
                "toneMapStart key 0;newStructureSharpen radius 0.001 esp 1 contrastDarkLight 0 0 details %.2f;toneMapEnd;",
                detail);
    }

    public static String sharpenDetailContrast(float detail, float contrastDarkLight) {
        // The contrastDarkLight argument fills the first slot and detail the second, while details
        // stays fixed at 1.
        return format(
                "toneMapStart key 0;newStructureSharpen radius 0.001 esp 0.001 contrastDarkLight %.2f %.2f details 1;toneMapEnd;",
                contrastDarkLight, detail);
    }

    public static String sharpenContrast(float contrast, float edge, float threshold) {
        // Threshold and edge fill the two contrastDarkLight slots, and contrast goes to details.
        return format(
                "toneMapStart key 0; newStructureSharpen radius 0.1 esp 0.1 contrastDarkLight %.2f %.2f details %.2f;toneMapEnd;",
                threshold, edge, contrast);
    }

    public static String opticsAdjust(float temperature, float tint) {
        return format("opticsAdjust exposure 1 temperature %f tint %f vignetting 0;", temperature, tint);
    }

    @NonNull
    public static String hazeRemove(float intensity, boolean isOff) {
        StringBuilder filterString = new StringBuilder();
        filterString.append("hazeRemove ");
        // atmosphericLight is written only when isOff is false, so (0.5f, false) gives "hazeRemove
        // atmosphericLight radius 0.2 esp 2 intensity 0.50;".
        if (!isOff) {
            filterString.append("atmosphericLight ");
        }

        filterString.append("radius 0.2 esp 2 ");
        filterString.append(format("intensity %.2f;", intensity));

        return filterString.toString();
    }

    public static String denoise(float y, float uv) {
        return format("denoise radius 0.025 esp 0.026 luminance %.2f color %.2f; ", y, uv);
    }

    public static String textureNoise(float intensity, float scale) {
        return format("basicAdjust texNoise file 'PNoiseTex3.png' intensity %.2f scale %.2f;", intensity, scale);
    }

    public static String vignette(float intensity) {
        // Only intensity varies; the vignette command is placed between the layer start, swap,
        // blend and end commands of a layer named vig.
        return format(
                "layer vig start;basicAdjust vignetteAdjust 0.20 0.60 color 0 0 0 255 intensity %.2f round 0;layer vig swap;blend layer vig opacity alpha 100;layer vig end;",
                intensity );
    }

    public static String lensDistortion(float focalLength, float intensity) {
        return format("distortion lens %.2f %.2f; ", focalLength, intensity);
    }

    public static String tangentialDistortion(float horizontal, float vertical) {
        // The focal length is fixed at 28, and keepCenter is always appended.
        return format("distortion tangential focalLength 28 horizontal %.2f vertical %.2f keepCenter; ", horizontal,
                vertical);
    }

    public static String contrastPS(float value) {
        return "toneCurve contrastPS " + value + ";";
    }

    public static String saturation(float value) {
        return format("basicAdjust saturation %.2f;", value);
    }

    @NonNull
    public static String exposure(float value) {
        return format("toneCurve exposurePS %.2f;", value);
    }

    public static String redCurve(float[] pointsArray) {
        return curveGraph("red", pointsArray);
    }

    public static String greenCurve(float[] pointsArray) {
        return curveGraph("green", pointsArray);
    }

    public static String blueCurve(float[] pointsArray) {
        return curveGraph("blue", pointsArray);
    }

    @NonNull
    public static String hslAdjust(ArrayMap<String, ArrayMap<String, Float>> datas) {
        // Writes three sections in the order brightness, saturation, hue. Each section lists every
        // channel name with its value formatted by the "0.00000" pattern, so 0.1f becomes
        // "0.10000".
        StringBuilder builder = new StringBuilder("hslAdjust ");

        DecimalFormat df = new DecimalFormat("0.00000");
        String filterValue;

        builder.append("brightness").append(" ");
        // Every name in HslChannels.channels needs an entry holding "brightness", "saturation"
        // and "hue"; a missing color map throws here.
        for (String colorName : HslChannels.channels) {
            filterValue = df.format(datas.get(colorName).get("brightness"));
            builder.append(colorName).append(" ").append(filterValue).append(" ");
        }

        builder.append("saturation").append(" ");
        for (String colorName : HslChannels.channels) {
            filterValue = df.format(datas.get(colorName).get("saturation"));
            builder.append(colorName).append(" ").append(filterValue).append(" ");
        }

        builder.append("hue").append(" ");
        for (String colorName : HslChannels.channels) {
            filterValue = df.format(datas.get(colorName).get("hue"));
            builder.append(colorName).append(" ").append(filterValue).append(" ");
        }

        //去除最后的空格
        String scriptString = builder.substring(0, builder.length() - 1);
        // Because the trailing space has already been dropped, the semicolon follows the last hue
        // value directly. The builder always ends with a space, since each section name is
        // followed by one, so the cut above never removes a value character.
        scriptString += ";";

        return scriptString;
    }

    public static String naturalSaturation(float value) {
        // Uses five decimals instead of two and adds the nature flag.
        return format("toneCurve saturate %.5f nature;", value);
    }

    public static String rgbTone(float lowInputs, float lowOutputs , float midInputs, float midOutputs, float highInputs, float highOutputs){
        // The three input/output pairs use %f (six decimals), and midTone is fixed at 0.5.
        return format("RGB dark %f %f middle %f %f light %f %f midTone 0.5;", lowInputs, lowOutputs , midInputs, midOutputs, highInputs, highOutputs);
    }

    private static String format(String format, Object... args) {
        // Locale.ENGLISH keeps the decimal point a period even on devices whose locale uses a
        // comma, so 1.5f formatted with %.2f is always "1.50".
        return String.format(Locale.ENGLISH, format, args);
    }

}
