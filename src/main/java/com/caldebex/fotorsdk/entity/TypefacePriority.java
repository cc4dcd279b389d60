package com.caldebex.fotorsdk.entity;

import java.util.Locale;

/**
 * Sort priorities of font packs by language: the fonts of the user's language ("zh", "ja", else
 * "en") come first. The sort type names that language, so a stored order can be rebuilt.
 */
public class TypefacePriority {
    public int zh_priority;
    public int ja_priority;
    public int en_priority;
    private final String sortType;

    /** Priorities for the device's current language. */
    public TypefacePriority() {
        this(Locale.getDefault().getLanguage());
    }

    public TypefacePriority(String type) {
        if ("zh".equalsIgnoreCase(type)) {
            sortType = "zh";
            zh_priority = 3;
            en_priority = 2;
            ja_priority = 1;
        } else if ("ja".equalsIgnoreCase(type)) {
            sortType = "ja";
            ja_priority = 3;
            en_priority = 2;
            zh_priority = 1;
        } else {
            sortType = "en";
            en_priority = 3;
            zh_priority = 2;
            ja_priority = 1;
        }
    }

    public String getSortType() {
        return sortType;
    }
}
