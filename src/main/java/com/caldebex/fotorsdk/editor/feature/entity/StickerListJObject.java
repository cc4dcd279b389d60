package com.caldebex.fotorsdk.editor.feature.entity;

import java.util.List;

/**
 * A sticker pack's configuration file: the pack's title and key and its stickers.
 */
public class StickerListJObject {
    public String title;
    public String package_key;
    public List<StickerJObject> classes;
}
