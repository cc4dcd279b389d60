package com.caldebex.fotorsdk.editor.feature.entity;

import com.caldebex.fotorsdk.plugins.FeatureInternalPack;

/**
 * One sticker of a pack: its resource name, the file paths of the full image, the preview and the
 * icon inside the pack, and whether it is an SVG that may be tinted.
 */
public class StickersEntity {
    public String resName;
    public String orgPath;
    public String previewPath;
    public String iconPath;
    public boolean isSvg;
    /** Set once decoding the SVG failed, so the sticker is not offered again. */
    public boolean isSvgLoadError;
    public boolean isEnableColor;
    public String defaultColor;
    public String packageKey;
    public FeatureInternalPack stickerPack;
}
