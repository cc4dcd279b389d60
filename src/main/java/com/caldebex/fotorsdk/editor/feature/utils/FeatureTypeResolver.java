/*
 * Translates a feature name from a jumper deep link into the name of the matching editor
 * FeatureType. It compares the name, ignoring case, against JumperFeatureType constant names in a
 * fixed chain of checks. The first match wins and its FeatureType name is returned as a string, so
 * callers get a string whether or not anything matched.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import com.caldebex.fotorsdk.editor.FotorFeaturesFactory.FeatureType;
import com.caldebex.fotorsdk.plugins.JumperFeatureType;

public class FeatureTypeResolver {

    // Maps a jumper feature name to the editor feature type name; unknown names are returned unchanged
    public static String resolveFeatureType(String deeplinkFeature) {
        final FeatureType result;
        // Calling equalsIgnoreCase on the constant's name means a null input matches nothing and
        // is returned as is; crop and CROP both become CROP.
        if(JumperFeatureType.AdvanceAdjust.name().equalsIgnoreCase(deeplinkFeature)) {
            result = FeatureType.ADJUST;
        } else if(JumperFeatureType.Effect.name().equalsIgnoreCase(deeplinkFeature)) {
            result = FeatureType.FX_EFFECTS;
        } else if(JumperFeatureType.TonyEnhance.name().equalsIgnoreCase(deeplinkFeature)) {
            result = FeatureType.TONY_ENHANCE;
        } else if(JumperFeatureType.Crop.name().equalsIgnoreCase(deeplinkFeature)) {
            result = FeatureType.CROP;
        } else if(JumperFeatureType.Rotate.name().equalsIgnoreCase(deeplinkFeature)) {
            result = FeatureType.ROTATE;
        } else if(JumperFeatureType.Distort.name().equalsIgnoreCase(deeplinkFeature)) {
            result = FeatureType.DISTORT;
        } else if(JumperFeatureType.Enhance.name().equalsIgnoreCase(deeplinkFeature)) {
            result = FeatureType.ENHANCE;
        } else if(JumperFeatureType.Scene.name().equalsIgnoreCase(deeplinkFeature)) {
            result = FeatureType.SCENES;
        } else if(JumperFeatureType.Text.name().equalsIgnoreCase(deeplinkFeature)) {
            result = FeatureType.TEXT;
        } else if(JumperFeatureType.TiltShift.name().equalsIgnoreCase(deeplinkFeature)) {
            result = FeatureType.TILT_SHIFT;
        } else if(JumperFeatureType.Sticker.name().equalsIgnoreCase(deeplinkFeature)) {
            result = FeatureType.STICKERS;
        } else if(JumperFeatureType.Frame.name().equalsIgnoreCase(deeplinkFeature)) {
            // Several names differ between the two enums: Frame maps to BORDER, Mosaic to
            // PIXELATE, Effect to FX_EFFECTS and Scene to SCENES.
            result = FeatureType.BORDER;
        } else if(JumperFeatureType.Mosaic.name().equalsIgnoreCase(deeplinkFeature)) {
            result = FeatureType.PIXELATE;
        } else if(JumperFeatureType.Background.name().equalsIgnoreCase(deeplinkFeature)) {
            result = FeatureType.BACKGROUND;
        } else {
            // Unmatched input comes back with its original case, so foo stays foo and is not
            // upper-cased.
            return deeplinkFeature;
        }
        return result.name();
    }
}
