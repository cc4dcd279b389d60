/*
 * Immutable value describing one tool entry by its type, icon id, name and scheme. equals,
 * hashCode and toString all cover the four fields, while only the icon id, name and scheme have
 * getters.
 */
package com.caldebex.fotorsdk.tools;

import com.caldebex.fotorsdk.utils.ToolsItemType;
import kotlin.jvm.internal.Intrinsics;

public final class FeatureItem {
    private final int iconId;

    private final ToolsItemType toolsItemType;

    private final String name;

    private final String scheme;

    public final int getIconId() {
        return iconId;
    }

    public final String getName() {
        return name;
    }

    public final String getScheme() {
        return scheme;
    }

    /**
     * Each reference argument must be non-null, or the Kotlin check throws before any field is
     * set.
     */
    public FeatureItem(ToolsItemType toolsItemType, int iconId, String name, String scheme) {
        Intrinsics.checkNotNullParameter(toolsItemType, "toolsItemType");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(scheme, "scheme");
        this.toolsItemType = toolsItemType;
        this.iconId = iconId;
        this.name = name;
        this.scheme = scheme;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeatureItem)) {
            return false;
        }
        FeatureItem other2 = (FeatureItem) o;
        if (toolsItemType != other2.toolsItemType) {
            return false;
        }
        if (iconId != other2.iconId) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other2.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(scheme, other2.scheme)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result2 = toolsItemType.hashCode();
        // Folds the fields in the same order as equals with multiplier 31, so equal items hash
        // alike. For example, type hash 7, icon 2, name hash 3 and scheme hash 4 give
        // ((7*31+2)*31+3)*31+4 = 210,556.
        return (((((result2 * 31) + Integer.hashCode(iconId)) * 31) + name.hashCode()) * 31) + scheme.hashCode();
    }

    @Override
    public String toString() {
        return "FeatureItem(toolsItemType=" + toolsItemType + ", iconId=" + iconId + ", name=" + name + ", scheme=" + scheme + ")";
    }
}
