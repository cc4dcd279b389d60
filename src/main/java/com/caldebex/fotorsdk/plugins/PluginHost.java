package com.caldebex.fotorsdk.plugins;

import android.content.Context;
import android.content.res.AssetManager;

/**
 * A loaded material pack: the pack's record and the context its files are read with.
 */
public abstract class PluginHost implements PackDataSource.FeaturePluginHandle {

    /** Marks a host whose pack ships inside the app. */
    public interface BuiltIn {
    }

    protected Context context;
    protected FeatureInternalPack featurePack;

    public PluginHost(Context context, FeatureInternalPack featurePack) {
        this.context = context;
        this.featurePack = featurePack;
    }

    public Context getContext() {
        return context;
    }

    public FeatureInternalPack getPack() {
        return featurePack;
    }

    public FeatureInternalPack getFeaturePack() {
        return featurePack;
    }

    /** The folder the pack's files sit in: inside the APK's assets for a built-in pack. */
    public String getRootPath() {
        return null;
    }

    /** The asset manager a built-in pack's files are read with; null for other packs. */
    public AssetManager getAssetManager() {
        return null;
    }

    /** The pack's tile in a pack strip: a plain placeholder (the packs carry no tile art). */
    public android.graphics.drawable.Drawable getBackground() {
        return new android.graphics.drawable.ColorDrawable(0xFF4A4A4A);
    }

    @Override
    public long getPackId() {
        return featurePack.getPackID();
    }

    @Override
    public int getType() {
        return featurePack.getPluginType().getTypeIntValue();
    }
}
