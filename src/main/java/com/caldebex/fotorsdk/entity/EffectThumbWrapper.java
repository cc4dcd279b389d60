/*
 * Feeds FxThumbWrapper the inputs for one effect's thumbnail from an EffectInfo. The id and script
 * come straight from it. The strength comes from blendDelegate when one was given, or else from
 * the effect's default. The asset pack is looked up through the plugin delegate. The shorter
 * constructor passes no blend delegate, so its thumbnails always use the default strength.
 */
package com.caldebex.fotorsdk.entity;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.utils.EffectThumbLoader;

/**
 * The thumbnail of an effect: its id, script and default strength (or the one blendDelegate
 * gives), and the pack pluginDelegate finds for it.
 */
public class EffectThumbWrapper extends FxThumbWrapper {
    private final EffectInfo effectInfo;
    private final EffectThumbLoader.IThumbBlendDelegate blendDelegate;

    public EffectThumbWrapper(EffectInfo effectInfo, BaseFilter.FilterCallback filterContext,
                              EffectThumbLoader.IThumbPluginDelegate pluginDelegate, Bitmap thumbSource, String sourcePath) {
        this(effectInfo, filterContext, pluginDelegate, null, thumbSource, sourcePath);
    }

    public EffectThumbWrapper(EffectInfo effectInfo, BaseFilter.FilterCallback filterContext,
                              EffectThumbLoader.IThumbPluginDelegate pluginDelegate,
                              EffectThumbLoader.IThumbBlendDelegate blendDelegate, Bitmap thumbSource, String sourcePath) {
        super(filterContext, pluginDelegate, thumbSource, sourcePath);
        this.effectInfo = effectInfo;
        this.blendDelegate = blendDelegate;
    }

    @Override
    public int getId() {
        return effectInfo.getId();
    }

    @Override
    public int getBlend() {
        // The delegate is asked again on every call, so a changed strength shows up on the next
        // render without building a new wrapper.
        return blendDelegate != null ? blendDelegate.getBlend(effectInfo) : effectInfo.getDefaultBlend();
    }

    @Override
    public String getScript() {
        return effectInfo.getEffectScript();
    }

    @Override
    public PackDataSource.AssetSource getAssetsPlugin() {
        // Without a plugin delegate the thumbnail has no asset pack, and null is returned.
        return pluginDelegate != null ? pluginDelegate.getCurrentPlugin(effectInfo) : null;
    }
}
