package com.caldebex.fotorsdk.entity;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.EffectFilter;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.utils.EffectThumbLoader;

/**
 * What a thumbnail of an effect or filter is rendered from: the source picture, the effect's id,
 * strength, script and pack. ThumbnailRenderTask renders it (through fxEffectFilter when set);
 * Glide loads it through FxThumbModelLoader, keyed by genUniqueID.
 */
public abstract class FxThumbWrapper {
    public final BaseFilter.FilterCallback filterContext;
    /** The filter to render with; null means the task's shared one. */
    public EffectFilter fxEffectFilter;
    protected final EffectThumbLoader.IThumbPluginDelegate pluginDelegate;
    private final Bitmap thumbSource;
    private final String sourcePath;

    protected FxThumbWrapper(BaseFilter.FilterCallback filterContext, EffectThumbLoader.IThumbPluginDelegate pluginDelegate,
                             Bitmap thumbSource, String sourcePath) {
        this.filterContext = filterContext;
        this.pluginDelegate = pluginDelegate;
        this.thumbSource = thumbSource;
        this.sourcePath = sourcePath;
    }

    public Bitmap getThumbSource() {
        return thumbSource;
    }

    public abstract int getId();

    public abstract int getBlend();

    public abstract String getScript();

    /** The pack the effect's textures are read from; null when it has none. */
    public abstract PackDataSource.AssetSource getAssetsPlugin();

    /** The cache key of the thumbnail: same source, effect and strength give the same picture. */
    public String genUniqueID() {
        return getClass().getSimpleName() + "_" + sourcePath + "_" + getId() + "_" + getBlend();
    }
}
