/*
 * Maps plugin type identifiers, which arrive as decimal strings, to readable category names and
 * answers category tests on them. The identifiers are built once from PluginType integer values,
 * plus the literals 13, 10 and -1. Every method compares its argument against these strings:
 * describeType returns a label for each known type, and the is-methods give a yes or no for one
 * category or group.
 */
package com.caldebex.fotorsdk.store.utils;

import android.text.TextUtils;

import com.caldebex.fotorsdk.plugins.PluginType;
import com.google.mlkit.vision.face.YmA.jOwM;

public class PluginTypeUtils {
    /**
     * Each constant is the decimal string of a PluginType integer, so string type values can be
     * matched with equals.
     */
    public static final String effectTypeId = Integer.toString(PluginType.FX_EFFECT.getTypeIntValue());
    public static final String stickerTypeId = Integer.toString(PluginType.STICKER.getTypeIntValue());
    public static final String borderTypeId = Integer.toString(PluginType.BORDER.getTypeIntValue());
    public static final String fontTypeId = Integer.toString(PluginType.FONTS.getTypeIntValue());
    public static final String classicCollageTypeId = Integer.toString(PluginType.COLLAGE_TMP_CLASSIC.getTypeIntValue());
    public static final String posterCollageTypeId = Integer.toString(PluginType.COLLAGE_TMP_POSTER.getTypeIntValue());
    public static final String collageBackgroundTypeId = Integer.toString(PluginType.COLLAGE_BACKGROUND.getTypeIntValue());

    public static final String mosaicTypeId = Integer.toString(PluginType.MOSAIC.getTypeIntValue());

    public static final String backgroundTypeId = Integer.toString(PluginType.BACKGROUND.getTypeIntValue());

    /**
     * The tool type comes from the literal 13 rather than from PluginType.
     */
    public static final String toolTypeId = Integer.toString(13);

    /**
     * TextUtils.equals accepts null, so a null type falls through every branch and returns the
     * text "null". Branches are checked in order, and the first match wins.
     */
    public static String describeType(String type) {
        if (TextUtils.equals(type, "-1")) {
            return jOwM.XUPpMy;
        } else if (TextUtils.equals(type, fontTypeId)) {
            return "font";
        } else if (TextUtils.equals(type, effectTypeId)) {
            return "effect";
        } else if (TextUtils.equals(type, borderTypeId)) {
            return "frame";
        } else if (TextUtils.equals(type, "10")
                || TextUtils.equals(type, collageBackgroundTypeId)
                || TextUtils.equals(type, classicCollageTypeId)
                || TextUtils.equals(type, posterCollageTypeId)) {
            return "collage";
        } else if (TextUtils.equals(type, stickerTypeId)) {
            return "sticker";
        } else if (TextUtils.equals(type, mosaicTypeId)) {
            return "mosaic";
        } else if (TextUtils.equals(type, backgroundTypeId)) {
            return "background";
        } else if (TextUtils.equals(type, toolTypeId)) {
            return "tool";
        } else {
            // Unknown types return the four-letter string "null", not a null reference.
            return "null";
        }
    }

    public static boolean isBorder(String typeIntValue) {
        return borderTypeId.equals(typeIntValue);
    }

    /**
     * The argument must not be null. Only "10" is compared exactly; the other three tests use
     * contains, so any longer string holding a collage identifier also counts.
     */
    public static boolean isCollage(String typeIntValue) {
        return "10".equals(typeIntValue)
                || typeIntValue.contains(classicCollageTypeId)
                || typeIntValue.contains(posterCollageTypeId)
                || typeIntValue.contains(collageBackgroundTypeId);
    }

    public static boolean isCollageClassic(String typeIntValue) {
        return classicCollageTypeId.equals(typeIntValue);
    }

    public static boolean isCollagePoster(String typeIntValue) {
        return posterCollageTypeId.equals(typeIntValue);
    }

    public static boolean isCollageBackground(String typeIntValue) {
        return collageBackgroundTypeId.equals(typeIntValue);
    }

    /**
     * True only for the border, effect, font and sticker identifiers; collage, mosaic, background
     * and tool types return false.
     */
    public static boolean isAssetType(String typeIntValue) {
        return borderTypeId.equals(typeIntValue)
                || effectTypeId.equals(typeIntValue)
                || fontTypeId.equals(typeIntValue)
                || stickerTypeId.equals(typeIntValue);
    }

    public static boolean isEffect(String typeIntValue) {
        return effectTypeId.equals(typeIntValue);
    }

    public static boolean isFont(String typeIntValue) {
        return fontTypeId.equals(typeIntValue);
    }

    public static boolean isSticker(String typeIntValue) {
        return stickerTypeId.equals(typeIntValue);
    }
}
