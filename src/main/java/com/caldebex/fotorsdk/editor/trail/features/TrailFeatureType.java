/*
 * Lists the trail feature kinds, each with a numeric type value and a lowercase type name, and
 * finds a kind from its name.
 */
package com.caldebex.fotorsdk.editor.trail.features;

import android.text.TextUtils;

public enum TrailFeatureType {
    /**
     * Type values are not in declaration order: 2, 4, 6, 3.
     */
    EFFECTS(0x02, "effect"),
    BORDERS(0x04, "frame"),
    FONTS(0x06, "fonts"),
    STICKERS(0x03, "stickers");

    private final int typeValue;
    private final String typeName;

    TrailFeatureType(final int value, final String name) {
        typeValue = value;
        typeName = name;
    }

    /**
     * Returns the constant name, such as "EFFECTS", not the type name "effect".
     */
    public String getResFolderName() {
        return name();
    }

    public int getTypeValue() {
        return typeValue;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Matches the type name exactly and case-sensitively, so "frame" gives BORDERS; "Frame",
     * "EFFECTS" or null give null.
     */
    public static TrailFeatureType parseFromName(final String name) {
        final TrailFeatureType[] values = values();
        for (TrailFeatureType type : values) {
            if (TextUtils.equals(type.getTypeName(), name)) {
                return type;
            }
        }
        return null;
    }
}
