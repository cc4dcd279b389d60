package com.caldebex.fotorsdk.utils;

import com.tradplus.ads.wi2;

public final class ToolsItemTypeKt {

    public static final boolean isDeletedType(String name) {
        wi2.h(name, "name");

        return wi2.c(name, "enhance") || wi2.c(name, "super_resolution");
    }

    public static final boolean isDeletedType(ToolsItemType type) {
        wi2.h(type, "type");

        // Checks the constant's name, so an enum constant named enhance or super_resolution counts
        // as deleted, the same as the String overload.
        return isDeletedType(type.name());
    }

    public static final boolean isSpecialToolType(ToolsItemType type) {
        wi2.h(type, "<this>");

        return type == ToolsItemType.edit ||
                type == ToolsItemType.more ||
                type == ToolsItemType.add ||
                type == ToolsItemType.ai_tools;
    }
}
