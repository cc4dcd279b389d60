/*
 * Lazily builds a static map from sticker resource keys to hex colour strings on the first lookup
 * and reuses it afterward.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import java.util.HashMap;

public class StickerColorMap {

    private static HashMap<String, String> colors;

    public static String getStickerColor(String key) {
        initColors();
        // Keys without an entry return null, so callers must handle a missing colour.
        return colors.get(key);
    }

    private static void initColors() {
        // The null check makes the map build only once. Every later call reuses it.
        if (colors == null) {
            colors = new HashMap<>();

            // christmas1 stickers
            colors.put("stickers_christmas1_5", "#472e0d");
            colors.put("stickers_christmas1_6", "#472e0d");
            colors.put("stickers_christmas1_11", "#472e0d");
            colors.put("stickers_christmas1_12", "#472e0d");

            // christmas2 stickers
            colors.put("stickers_christmas2_4", "#472e0d");

            // party2 stickers
            for (int i = 1; i <= 16; i++) {
                // Produces keys "stickers_party2_1" through "stickers_party2_16", all with the
                // same colour.
                colors.put("stickers_party2_" + String.valueOf(i), "#2e1e1e");
            }

            // shape stickers
            for (int i = 1; i <= 12; i++) {
                // Produces keys "stickers_shape_1" through "stickers_shape_12".
                colors.put("stickers_shape_" + String.valueOf(i), "#d2d2d2");
            }
        }
    }
}
