/*
 * Builds ToolsItem instances for a ToolsItemType by reading parallel title, icon and scheme lists
 * from ToolsItemTypeMapping.Companion at the enum's ordinal. Unless EnvironmentSwitch.isDebug() is
 * true, each built item then passes through convertToolsItem, which can redirect the ai_face
 * scheme. The edit entry is built separately with fixed values.
 */
package com.caldebex.fotor.tools;

import com.caldebex.fotor.App;
import com.caldebex.fotorsdk.utils.AiFaceABTest;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.photoeffectstudio.R;
import kotlin.jvm.internal.Intrinsics;

public final class ToolsItemTypeMappingKt {
    /**
     * When EnvironmentSwitch.isDebug() is false, an ai_face item takes the scheme of the
     * ai_art_effects item if AiFaceABTest.isAiFaceToolRedirect() is true; otherwise the item comes
     * back unchanged.
     */
    private static final ToolsItem convertToolsItem(ToolsItem it) {
        if (EnvironmentSwitch.isDebug()) {
            return it;
        } else {
            if (it.getType() == ToolsItemType.ai_face && AiFaceABTest.INSTANCE.isAiFaceToolRedirect()) {
                // The nested lookup builds an ai_art_effects item, which is not ai_face, so the
                // conversion does not recurse again.
                it.setScheme(getToolsItem(ToolsItemType.ai_art_effects).getScheme());
            }
            return it;
        }
    }

    public static final ToolsItem getEditToolItem() {
        String string = App.instance.getString(R.string.homeEdit);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Uses fixed values and canEdit false, and does not pass through convertToolsItem.
        return new ToolsItem(R.drawable.main_item_icon_edit, "fotor://pictureTools?type=editor", string, "edit", ToolsItemType.edit, false);
    }

    public static final ToolsItem getToolsItem(ToolsItemType toolsType) {
        Intrinsics.checkNotNullParameter(toolsType, "toolsType");
        // The ordinal indexes all three lists, so each list must follow the enum order. The enum
        // name doubles as the item's event string.
        int ordinal = toolsType.ordinal();
        String title = ToolsItemTypeMapping.Companion.getAllTitles().get(ordinal);
        Intrinsics.checkNotNullExpressionValue(title, "get(...)");
        return convertToolsItem(new ToolsItem(ToolsItemTypeMapping.Companion.getAllIcons().get(ordinal).intValue(), ToolsItemTypeMapping.Companion.getAllSchemes().get(ordinal), title, toolsType.name(), toolsType));
    }
}
