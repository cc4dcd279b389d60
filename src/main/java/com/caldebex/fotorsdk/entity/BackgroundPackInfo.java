package com.caldebex.fotorsdk.entity;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.plugins.AssetPlugin;
import com.caldebex.fotorsdk.plugins.FileAssetPlugin;
import com.caldebex.fotorsdk.plugins.PluginManager3;

import java.util.List;

/**
 * A background package whose items come from infoList. getPackID reads pluginRef, so pluginRef
 * must be set first.
 */
public class BackgroundPackInfo extends ExpandData {
    public static final int MODEL_COLOR = 0;
    public static final int MODEL_TEXTURE = 1;

    public String pkgCover; //包的封面地址
    public String title;

    public List<BackgroundInfo> infoList;

    public PluginManager3.PluginHandle pluginRef;

    public static class BackgroundInfo extends ExpandData {
        public int backgroundType;
        public String name; //名字
        public String iconPath; //缩略图地址
        public String previewPath; //中图地址
        public String originalPath; //原图地址
        public String color;

        public PluginManager3.PluginHandle pluginRef;

        public Uri createImageUri(String path) {
            // Throws ClassCastException if pluginRef is a non-null handle that is not a
            // PluginEntry.
            PluginManager3.PluginEntry plugin = (PluginManager3.PluginEntry) pluginRef;
            Uri imageUri = Uri.EMPTY;
            String pluginInstallPath = "";
            if (plugin instanceof AssetPlugin.AssetLocation) {
                pluginInstallPath = ((AssetPlugin.AssetLocation) plugin).getInstallPath();
                imageUri = Uri.parse("file:///android_asset/" + pluginInstallPath +"/" + path);
            } else if (plugin instanceof FileAssetPlugin) {
                pluginInstallPath = ((FileAssetPlugin) plugin).getInstallPath();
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
            return pluginRef.getPluginID();
        }

        @Nullable
        @Override
        public List<? extends ExpandData> getItemList() {
            // Items are leaves and have no child list.
            return null;
        }
    }

    @Override
    public int getType() {
        return TYPE_PACKAGE;
    }

    @Override
    public long getPackID() {
        return pluginRef.getPluginID();
    }

    @Nullable
    @Override
    public List<? extends ExpandData> getItemList() {
        return infoList;
    }
}
