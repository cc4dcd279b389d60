package com.caldebex.fotorsdk.entity;

import com.caldebex.fotorsdk.ad.bean.FullAdResp;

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
        /** The row id of a custom resource in its table. */
        public long dbId;
        /** The back plate and front mask files (downloaded from the store for a download resource). */
        public String backItem;
        public String frontItem;
        /** True when the resource's picture needs its background removed first. */
        public boolean isBgRemove;
        /** A download is running, at progress percent. */
        public boolean isProgress;
        public int progress;
        /** The server id of the picture (the background remover matches presets against it). */
        public String classeId;

        /** 0: the icon, 1: the preview, anything else: the original picture. */
        public String getImagePath(int index) {
            if (index == 0) {
                return iconPath;
            } else if (index == 1) {
                return previewPath;
            }
            return originalPath;
        }

        /** The uri of picture index (see getImagePath) inside the resource's pack. */
        public android.net.Uri createImageUri(int index) {
            return ExpandData.createImageUri(getImagePath(index), pluginRef);
        }

        /**
         * The uri of picture index: a custom resource's own file, a downloaded one's file under
         * pkgDir, else the picture inside the pack.
         */
        public android.net.Uri createImageUri(int index, String pkgDir) {
            if (isCustom) {
                return android.net.Uri.parse("file://" + getImagePath(index));
            } else if (isDownloadRes) {
                return android.net.Uri.parse("file://" + pkgDir + java.io.File.separator + getImagePath(index));
            }
            return createImageUri(index);
        }

        /** Whether a download goes into a folder of its own under the feature's folder. */
        public boolean needCreatePkgDir() {
            return true;
        }


        /** -1 for a row of no pack (a colour, the original, a server picture), as TypefaceInfo answers. */
        @Override
        public long getPackID() {
            return pluginRef != null ? pluginRef.getPackId() : -1;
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

    /** Row kinds of the background remover's list, beside content (1) and divider (2). */
    public static final int TYPE_ADD_CUSTOM = 3;
    public static final int TYPE_ORIGIN = 4;
    public static final int TYPE_COLOR = 5;

    /** The "add your own picture" row. */
    public static class DoubleExposureAddCustom extends DoubleExposureInfo {
        @Override
        public int getItemType() {
            return TYPE_ADD_CUSTOM;
        }
    }

    /** The "original background" row. */
    public static class DoubleExposureOrigin extends DoubleExposureInfo {
        @Override
        public int getItemType() {
            return TYPE_ORIGIN;
        }
    }

    /** A solid colour background row ("#RRGGBB"). */
    public static class DoubleExposureColor extends DoubleExposureInfo {
        public String colorStr;

        @Override
        public int getItemType() {
            return TYPE_COLOR;
        }
    }

    /** An ad row (ExpandData.TYPE_AD): the ad entry (id, cover, target) it shows and opens. */
    public static class DoubleExposureAd extends DoubleExposureInfo {
        public FullAdResp.AdvertisementsEntity ad;

        @Override
        public int getItemType() {
            return ExpandData.TYPE_AD;
        }
    }
}
