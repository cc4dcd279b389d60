package com.caldebex.fotorsdk.entity;

import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;

import java.util.List;

/**
 * One font of a font pack: the file of each style (normal, bold, italic, bold italic), its title
 * and language ("zh", "ja", "en" ...). A special font is downloaded on first use instead of being
 * read from the pack.
 */
public class TypefaceInfo extends ExpandData {
    public String title;
    public String language;
    public String normal;
    public String bold;
    public String italic;
    public String boldItalic;
    public boolean special;
    /** The pack the font was read from; set when the pack loads. */
    public FeatureInternalPack typefacePack;

    public TypefaceInfo() {
    }

    public TypefaceInfo(TypefaceInfo other) {
        this.title = other.title;
        this.language = other.language;
        this.normal = other.normal;
        this.bold = other.bold;
        this.italic = other.italic;
        this.boldItalic = other.boldItalic;
        this.special = other.special;
        this.typefacePack = other.typefacePack;
        this.uniqueId = other.uniqueId;
        this.showDot = other.showDot;
    }

    @Override
    public long getPackID() {
        return typefacePack != null ? typefacePack.getPackID() : -1;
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
