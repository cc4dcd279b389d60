package com.caldebex.fotorsdk.entity;

import com.caldebex.fotorsdk.expand.ExpandData;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI background resources as the editor shows them: groups (one per server package, plus the
 * favorites group) of backgrounds. Built from the server's AiBackgroundResp, not from an installed
 * pack, so nothing here has a pack id.
 */
public class AiBackgroundPackInfo extends ArtPackInfo<AiBackgroundPackInfo.AiBackgroundInfo> {

    /** One background: its icon, title, server mark ("new" / "hot") and canvas position. */
    public static class AiBackgroundInfo extends BaseArtInfo {
        public static final int TYPE_CONTENT = 1;
        public static final int TYPE_DIVIDER = 2;

        /** The server's badge mark: "new" or "hot". */
        public String mark;
        /** The server's placement of the subject; "bottom" means a 3:4 canvas with the subject at its foot. */
        public String position;
        /** True once the user has seen this background as new. */
        public boolean isNewRead;
        /** True when the background is in the user's favorites. */
        public boolean isCollected;

        public boolean isNew() {
            return mark != null && mark.toLowerCase().contains("new");
        }

        public boolean isHot() {
            return mark != null && mark.toLowerCase().contains("hot");
        }

        /** New and not yet seen: the item still shows its badge. */
        public boolean showNew() {
            return isNew() && !isNewRead;
        }

        public boolean isBottom() {
            return "bottom".equalsIgnoreCase(position);
        }

        public int getItemType() {
            return TYPE_CONTENT;
        }

        @Override
        public long getPackID() {
            return 0;
        }

        @Override
        public int getType() {
            return TYPE_ITEM;
        }

        @Override
        public List<? extends ExpandData> getItemList() {
            return null;
        }
    }

    /** A divider row between groups in the background list. */
    public static class AiBackgroundDivider extends AiBackgroundInfo {
        @Override
        public int getItemType() {
            return TYPE_DIVIDER;
        }
    }

    /** One group tab: the server package's id, order and name, and its backgrounds. */
    public static class AiBackgroundGroupInfo extends BaseArtInfo {
        public String id;
        public int sortNo;
        public String name;
        public List<AiBackgroundInfo> backgrounds = new ArrayList<>();
        /** The tab's new dot; cleared once the group's new backgrounds were seen as a set. */
        public boolean showNew = true;

        public boolean hasNewBackgrounds() {
            if (backgrounds == null) {
                return false;
            }
            for (AiBackgroundInfo background : backgrounds) {
                if (background.isNew()) {
                    return true;
                }
            }
            return false;
        }

        /** The ids of the group's new backgrounds, in list order. */
        public List<String> getNewBackgroundIds() {
            List<String> ids = new ArrayList<>();
            if (backgrounds != null) {
                for (AiBackgroundInfo background : backgrounds) {
                    if (background.isNew() && background.uniqueId != null) {
                        ids.add(background.uniqueId);
                    }
                }
            }
            return ids;
        }

        @Override
        public long getPackID() {
            return 0;
        }

        @Override
        public int getType() {
            return TYPE_PACKAGE;
        }

        @Override
        public List<AiBackgroundInfo> getItemList() {
            return backgrounds;
        }
    }
}
