package com.caldebex.fotorsdk.entity;

import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.plugins.PluginHost;

import java.util.List;

/** A mosaic texture pack (or the built-in smudge row) and its textures. */
public class MosaicPackInfo extends ExpandData {
    public String title;
    public long packID;
    public String pkgCover;
    public PluginHost pluginRef;
    public List<MosaicInfo> textureList;

    @Override
    public long getPackID() {
        return packID;
    }

    @Override
    public int getType() {
        return TYPE_PACKAGE;
    }

    @Override
    public List<MosaicInfo> getItemList() {
        return textureList;
    }

    /**
     * One texture: its icon ("s_"), preview ("m_") and full-size file in the pack; or a smudge
     * brush of a given intensity with a built-in icon (isSmudge, no pack).
     */
    public static class MosaicInfo extends ExpandData {
        public boolean isSmudge;
        public int intensity;
        public int smudgeIcon;
        public String iconPath;
        public String previewPath;
        public String originalPath;
        public PluginHost pluginRef;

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
    }
}
