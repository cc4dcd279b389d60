/*
 * Describes a background pack and its entries for an expandable list. The pack reports itself as a
 * package row whose children are its BackgroundInfo entries, and each entry reports itself as an
 * item row. Both read their pack ID from the plugin handle in pluginRef. An entry turns a path
 * relative to its plugin into a Uri for either the app's assets or a local install directory.
 */
package com.caldebex.fotorsdk.entity;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginHost;

import java.util.List;

public class BackgroundPackInfo extends ExpandData {
    public static final int MODEL_COLOR = 0;
    public static final int MODEL_TEXTURE = 1;

    public String pkgCover; //包的封面地址
    public String title;

    /**
     * Entries of the pack, returned unchanged as its children by getItemList; may be null if never
     * set.
     */
    public List<BackgroundInfo> infoList;

    /**
     * Handle of the plugin that supplies the pack; it must be set before getPackID is called,
     * because the pack ID is read from it.
     */
    public PackDataSource.FeaturePluginHandle pluginRef;

    public static class BackgroundInfo extends ExpandData {
        public int backgroundType;
        public String name; //名字
        public String iconPath; //缩略图地址
        public String previewPath; //中图地址
        public String originalPath; //原图地址
        public String color;

        public PackDataSource.FeaturePluginHandle pluginRef;

        public Uri createImageUri(String path) {
            PackDataSource.FeaturePluginHandle plugin = (PackDataSource.FeaturePluginHandle) pluginRef;
            Uri imageUri = Uri.EMPTY;
            String pluginInstallPath = "";
            if (plugin instanceof PluginHost.BuiltIn) {
                pluginInstallPath = ((PluginHost) plugin).getRootPath();
                imageUri = Uri.parse("file:///android_asset/" + pluginInstallPath +"/" + path);
            } else if (plugin instanceof PackDataSource.LocalSource) {
                pluginInstallPath = ((PackDataSource.LocalSource) plugin).getRootPath();
                imageUri = Uri.parse("file://" + pluginInstallPath + "/" + path);
            }
            return imageUri;
        }

        @Override
        public int getType() {
            return TYPE_ITEM;
        }

        @Override
        public long getPackID() {
            // Reads the pack ID from the entry's own pluginRef, so that field must be set on every
            // entry, not only on the pack.
            return pluginRef.getPackId();
        }

        @Nullable
        @Override
        public List<? extends ExpandData> getItemList() {
            // An entry is a leaf row with no children.
            return null;
        }
    }

    @Override
    public int getType() {
        return TYPE_PACKAGE;
    }

    @Override
    public long getPackID() {
        return pluginRef.getPackId();
    }

    @Nullable
    @Override
    public List<? extends ExpandData> getItemList() {
        return infoList;
    }

    /** An ad shown as the first row of the background list. */
    public static class BackgroundInfoAd extends BackgroundInfo {
        public com.caldebex.fotorsdk.ad.bean.FullAdResp.AdvertisementsEntity ad;
    }
}
