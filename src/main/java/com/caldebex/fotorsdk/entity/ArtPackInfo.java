/*
 * Holds one pack for a feature's list: its typed item rows, resource id, title, theme, art type,
 * plugin handle and sort order, filled through setters. The pack id comes from the plugin handle,
 * and getType always answers TYPE_PACKAGE, which tells a pack apart from the item rows it holds.
 */
package com.caldebex.fotorsdk.entity;

import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArtPackInfo<T extends ExpandData> extends ExpandData {
    private List<T> itemList;
    private String resourceId;
    private String title;
    private String theme;

    /**
     * Gson fills this from the JSON key "type". It is separate from getType(), which always
     * returns TYPE_PACKAGE.
     */
    @SerializedName(value = "type")
    private String artType;
    /**
     * The pack id comes from this handle, so it must be set before getPackID is called.
     */
    private PackDataSource.FeaturePluginHandle pluginRef;
    /** Order of the pack in its list (the pack config's sort; lower first). */
    private int sort;

    @Override
    public List<T> getItemList() {
        return itemList;
    }

    @Override
    public long getPackID() {
        // Throws NullPointerException while pluginRef is unset.
        return pluginRef.getPackId();
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public PackDataSource.FeaturePluginHandle getPluginRef() {
        return pluginRef;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getTheme() {
        return theme;
    }

    @Override
    public int getType() {
        // Fixed for every pack, so consumers of ExpandData can tell packs from rows.
        return TYPE_PACKAGE;
    }

    public void setArtType(String artType) {
        this.artType = artType;
    }

    public void setItemList(List<T> itemList) {
        this.itemList = itemList;
    }

    public void setPluginRef(PackDataSource.FeaturePluginHandle pluginRef) {
        this.pluginRef = pluginRef;
    }


    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getArtType() {
        return artType;
    }

    public String getTitle() {
        return title;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
