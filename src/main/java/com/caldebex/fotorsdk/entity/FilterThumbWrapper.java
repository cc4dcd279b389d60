/*
 * Adapts a FilterInfo to what the thumbnail renderer and its cache expect. Each getter reads the
 * wrapped FilterInfo at call time, so later changes to its script or pack show up in the next
 * render.
 */
package com.caldebex.fotorsdk.entity;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.utils.EffectThumbLoader;

/** The thumbnail of a filter of the filter strip: its id, default strength, script and pack. */
public class FilterThumbWrapper extends FxThumbWrapper {
    private final FilterInfo info;

    public FilterThumbWrapper(FilterInfo info, BaseFilter.FilterCallback filterContext,
                              EffectThumbLoader.IThumbPluginDelegate pluginDelegate, Bitmap thumbSource, String sourcePath) {
        super(filterContext, pluginDelegate, thumbSource, sourcePath);
        this.info = info;
    }

    @Override
    public int getId() {
        return info.id;
    }

    @Override
    public int getBlend() {
        return info.blend;
    }

    @Override
    public String getScript() {
        return info.script;
    }

    @Override
    public PackDataSource.AssetSource getAssetsPlugin() {
        return info.assetsPlugin;
    }

    @Override
    public String genUniqueID() {
        // The parent key covers class, source path, id and strength; adding pkgId keeps same-id
        // filters from different packs apart, e.g. FilterThumbWrapper_/a.jpg_12_80_3.
        return super.genUniqueID() + "_" + info.pkgId;
    }
}
