/*
 * Static helpers that classify tool item types. One set tests by name whether a type counts as
 * deleted, and another picks out the four special entries by enum value.
 */
package com.caldebex.fotorsdk.utils;

import kotlin.jvm.internal.Intrinsics;

public final class ToolsItemTypeKt {

    public static final boolean isDeletedType(String name) {
        Intrinsics.checkNotNullParameter(name, "name");

        return Intrinsics.areEqual(name, "enhance") || Intrinsics.areEqual(name, "super_resolution");
    }

    public static final boolean isDeletedType(ToolsItemType type) {
        Intrinsics.checkNotNullParameter(type, "type");

        // Delegates using the constant's declared name, so only constants named exactly enhance or
        // super_resolution count as deleted.
        return isDeletedType(type.name());
    }

    public static final boolean isSpecialToolType(ToolsItemType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");

        return type == ToolsItemType.edit ||
                type == ToolsItemType.more ||
                type == ToolsItemType.add ||
                type == ToolsItemType.ai_tools;
    }
}
