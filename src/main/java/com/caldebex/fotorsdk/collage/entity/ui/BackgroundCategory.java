/*
 * Holds a named group of background items together with a pack type and the plugin handle they
 * came from. It only stores what callers set: nothing is validated or copied, so getBackgrounds
 * returns the same list that was passed to setBackgrounds.
 */
package com.caldebex.fotorsdk.collage.entity.ui;

import com.caldebex.fotorsdk.plugins.PackDataSource;

import java.util.List;

public class BackgroundCategory {

    public enum BackgroundPackType {
        NORMAL, EXTERNAL, PURCHASED, FAVORITE;
    }

    private CharSequence name;
    private BackgroundPackType packType;
    private boolean visible = false;
    private int sortOrder = 0;

    private PackDataSource.FeaturePluginHandle refPlugin;
    /**
     * Null until setBackgrounds is called, so callers must handle a missing list.
     */
    private List<BackgroundItem> backgrounds;

    public List<BackgroundItem> getBackgrounds() {
        return backgrounds;
    }

    public CharSequence getName() {
        return name;
    }

    public BackgroundPackType getPackType() {
        return packType;
    }

    public PackDataSource.FeaturePluginHandle getRefPlugin() {
        return refPlugin;
    }

    public void setBackgrounds(List<BackgroundItem> backgrounds) {
        this.backgrounds = backgrounds;
    }


    public void setName(CharSequence name) {
        this.name = name;
    }

    public void setPackType(BackgroundPackType packType) {
        this.packType = packType;
    }

    public void setRefPlugin(PackDataSource.FeaturePluginHandle refPlugin) {
        this.refPlugin = refPlugin;
    }
}
