/*
 * Looks up a color string for a sticker id in a static table that is built on the first lookup.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import java.util.HashMap;

public class StickerColors {

    private static HashMap<String, String> colorMap;

    public static String getStickerColor(String stickerId) {
        if (colorMap == null) {
            initColorMap();
        }
        // Ids not in the table, null included, give null.
        return colorMap.get(stickerId);
    }

    private static void initColorMap() {
        colorMap = new HashMap<>();
        colorMap.put("stickers_christmas1_5", "#472e0d");
        colorMap.put("stickers_christmas1_6", "#472e0d");
        colorMap.put("stickers_christmas1_11", "#472e0d");
        colorMap.put("stickers_christmas1_12", "#472e0d");
        colorMap.put("stickers_christmas2_4", "#472e0d");

        // Covers stickers_party2_1 through stickers_party2_16; the next loop covers
        // stickers_shape_1 through stickers_shape_12.
        for (int i = 1; i <= 16; i++) {
            colorMap.put("stickers_party2_" + String.valueOf(i), "#2e1e1e");
        }
        for (int i = 1; i <= 12; i++) {
            colorMap.put("stickers_shape_" + String.valueOf(i), "#d2d2d2");
        }
    }
}
