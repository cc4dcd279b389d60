/*
 * Maps each editor feature type to the string key the rest of the SDK uses for it. Many keys
 * differ from the enum constant's name, for example ENHANCE to "structure", BORDER to "frames" and
 * PIXELATE to "mosaic". Any type without an explicit case falls back to its lower-cased constant
 * name.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.art.changesky.strings.LiteralStrings;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class FeatureKeys {

    public static final FeatureKeys INSTANCE = new FeatureKeys();

    private FeatureKeys() {
    }

    public final String getFeatureKey(FotorFeaturesFactory.FeatureType featureType) {
        Intrinsics.checkNotNullParameter(featureType, "featureType");
        // Explicit cases are required wherever the key differs from the lower-cased name. Some
        // listed cases, such as CROP to "crop", produce the same string the default would. Several
        // keys, such as "ai_retouch" for BEAUTY_AI, match the subscribe positions used in
        // PaidFeatureUtils.
        switch (featureType) {
            case FX_EFFECTS:
                return "effects";
            case ADJUST:
                return "adjust";
            case PHOTO_ENHANCER_AI:
                return "photo_enhancer_ai";
            case SUPER_RESOLUTION:
                return "super_resolution";
            case CROP:
                return "crop";
            case ROTATE:
                return "rotate";
            case DISTORT:
                return "distort";
            case ENHANCE:
                return "structure";
            case SCENES:
                // The key is singular here even though the enum constant is plural.
                return "scene";
            case TEXT:
                return "text";
            case STICKERS:
                return "sticker";
            case BORDER:
                return "frames";
            case PIXELATE:
                return "mosaic";
            case BACKGROUND:
                return "background";
            case TILT_SHIFT:
                return "tiltshift";
            case RECIPE:
                return "recipe";
            case FILTER:
                return "filters";
            case BEAUTY_AI:
                return "ai_retouch";
            case BEAUTY_SKIN:
                return "smoothing";
            case BEAUTY_WRINKLE:
                return "wrinkle_remover";
            case BEAUTY_TOOTH:
                return "teeth_whitening";
            case BEAUTY_FRECKLE:
                return "blemish_fix";
            case BEAUTY_EYE:
                return "red_eye_removal";
            case BEAUTY_SHAPE:
                return "reshape";
            case BEAUTY_CLONE:
                return "clone";
            case BACKGROUND_REMOVER:
                return "background_remover";
            case DOUBLE_EXPOSURE:
                return "double_exposure";
            case COLOR_SPLASH:
                return "color_splash";
            case DUOTONE:
                return "duotone";
            case MAGIC_REMOVE:
                return "magic_remove";
            case RESIZE:
                return "resize";
            case AI_EXTENDER:
                return "ai_extender";
            case AI_BACKGROUND:
                return "ai_background";
            default:
                // Locale.ROOT keeps the result independent of the device language, so letters such
                // as 'I' lower-case the same everywhere. A type with no case, such as COLORIZE,
                // yields "colorize".
                String lowerCase = featureType.name().toLowerCase(Locale.ROOT);
                // Kotlin-style non-null assertion on the lower-cased string; the message text
                // comes from a shared constant.
                Intrinsics.checkNotNullExpressionValue(lowerCase, LiteralStrings.TO_LOWER_CASE_CALL);
                return lowerCase;
        }
    }
}
