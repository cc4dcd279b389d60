/*
 * Defines each plugin category with a numeric id, a download folder and an assets config path. It
 * offers a lookup from the id back to the constant, plus checks that group categories into collage
 * and editor kinds. Callers keep the number through getTypeIntValue or its string form, and
 * recover the constant with getTypeFromIntValue, which gives null for unknown ids.
 */
package com.caldebex.fotorsdk.plugins;

import com.facebook.widget.text.span.Uda.UgohveKjy;

public enum PluginType {
    /**
     * Arguments are in the order id, download folder, assets config path; ids must stay unique for
     * the reverse lookup to work.
     */
    FX_EFFECT(2, "Effect/", "fx_config"),
    STICKER(3, "Sticker/", "stickers_config"),
    BORDER(4, "Border/", "border_config"),
    FONTS(6, "Font/", "fonts_config"),
    COLLAGE_TMP_CLASSIC(7, "Collage_Classic/", "collage_template_config"),
    COLLAGE_TMP_POSTER(8, "Collage_Magazine/", "collage_poster_config"),
    COLLAGE_BACKGROUND(9, "Collage_Pattern/", "collage_background_config"),
    MOSAIC(11, "Mosaic/", "mosaic_config"),
    BACKGROUND(12, UgohveKjy.KegGmI, "background_config"),

    DOUBLE_EXPOSURE(15, "DoubleExposure/", "artresouce/double_exposure_resource"),
    DOUBLE_FILTERS(16, "DoubleFilters/", "artresouce/double_filters_resource"),

    POPULAR_COLORS(17, "PopularColor/", "artresouce/duotone_resource"),

    BACKGROUND_REMOVER(19, "BackgroundRemover/", "artresouce/background_remover_resource"),

    CHANGE_SKY(20, "ChangeSky/", "artresouce/change_sky_resource"),

    /**
     * Declared out of id order; lookups use the id, not the position.
     */
    FILTER(18, "Filter", "filter_config"),

    AVATAR(21, "avatar/", "artresouce/avatar_config"),
    SHAPE(22, "shape_crop/", "shape_crop");

    private final int mTypeIntValue;
    /**
     * Holds the third constructor argument, which getAssetsConfigPath returns.
     */
    private final String mIntenalConfigPath;
    /**
     * Holds the second constructor argument, which getDownloadPackDir returns.
     */
    private final String mDownloadPackDir;

    PluginType(int typeIntValue, String path, String configFileName) {
        mTypeIntValue = typeIntValue;
        mDownloadPackDir = path;
        mIntenalConfigPath = configFileName;
    }

    @Deprecated
    public static PluginType getType(String className) {
        // Ignores its argument and always returns null.
        return null;
    }

    /**
     * Reverse lookup over every declared id; e.g. 18 gives FILTER, while unused ids such as 1, 5,
     * 10 or 13 fall to default and give null. A new constant needs its own case here, or its id
     * will map to null.
     */
    public static PluginType getTypeFromIntValue(int typeValue) {
        PluginType ret = null;
        switch (typeValue) {
            case 2:
                ret = FX_EFFECT;
                break;
            case 3:
                ret = STICKER;
                break;
            case 4:
                ret = BORDER;
                break;
            case 7:
                ret = COLLAGE_TMP_CLASSIC;
                break;
            case 8:
                ret = COLLAGE_TMP_POSTER;
                break;
            case 9:
                ret = COLLAGE_BACKGROUND;
                break;
            case 11:
                ret = MOSAIC;
                break;
            case 22:
                ret = SHAPE;
                break;
            case 6:
                ret = FONTS;
                break;
            case 12:
                ret = BACKGROUND;
                break;
            case 15:
                ret = DOUBLE_EXPOSURE;
                break;
            case 16:
                ret = DOUBLE_FILTERS;
                break;
            case 17:
                ret = POPULAR_COLORS;
                break;
            case 18:
                ret = FILTER;
                break;
            case 19:
                ret = BACKGROUND_REMOVER;
                break;
            case 20:
                ret = CHANGE_SKY;
                break;
            case 21:
                ret = AVATAR;
                break;
            default:
                ret = null;
                break;
        }
        return ret;
    }

    public static boolean isCollageType(PluginType type) {
        // Only the three collage constants match; null, or any other type, gives false.
        return type == COLLAGE_BACKGROUND || type == COLLAGE_TMP_CLASSIC || type == COLLAGE_TMP_POSTER;
    }

    public static boolean isEditorType(PluginType type) {
        // Only effect, sticker, border and font types count as editor types; null gives false.
        return type == FX_EFFECT ||
                type == STICKER ||
                type == BORDER ||
                type == FONTS;
    }

    public String getAssetsConfigPath() {
        return mIntenalConfigPath;
    }

    public String getDownloadPackDir() {
        return mDownloadPackDir;
    }

    public String getTypeIntStringValue() {
        // Decimal text of the id, e.g. "18" for FILTER, which getTypeFromIntValue accepts once
        // parsed back to an int.
        return String.valueOf(mTypeIntValue);
    }

    public int getTypeIntValue() {
        return mTypeIntValue;
    }
}
