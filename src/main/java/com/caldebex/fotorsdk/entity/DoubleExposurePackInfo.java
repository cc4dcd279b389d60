package com.caldebex.fotorsdk.entity;

import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.plugins.PackDataSource;

import java.util.List;

public class DoubleExposurePackInfo extends ArtPackInfo<DoubleExposurePackInfo.DoubleExposureInfo> {
    public static class DoubleExposureInfo extends BaseArtInfo {
        public static final int TYPE_CONTENT = 1;
        /**
         * Distinct bit values (1 and 2) that getItemType returns to tell content rows from divider
         * rows.
         */
        public static final int TYPE_DIVIDER = 1 << 1;

        public PackDataSource.FeaturePluginHandle pluginRef;

        public String iconPath;
        public String previewPath;

        @Override
        public long getPackID() {
            return pluginRef.getPackId();
        }

        @Override
        public int getType() {
            return TYPE_ITEM;
        }

        @Override
        public List<? extends ExpandData> getItemList() {
            return null;
        }

        public int getItemType() {
            return TYPE_CONTENT;
        }

    }

    /**
     * Divider row with the same fields as an item. Only getItemType differs.
     */
    public static class DoubleExposureDivider extends DoubleExposureInfo {
        @Override
        public int getItemType() {
            return TYPE_DIVIDER;
        }
    }
}
