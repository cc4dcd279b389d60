package com.caldebex.fotorsdk.editor.feature.entity;

/**
 * One sticker entry of a sticker pack's configuration file. enableColor is "1" when the sticker
 * may be tinted.
 */
public class StickerJObject {
    public String resName;
    public String enableColor;
    public String defaultColor;
}
