package com.caldebex.fotorsdk.plugins;

import android.content.Context;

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

    @Override
    public long getPackId() {
        return featurePack.getPackID();
    }

    @Override
    public int getType() {
        return featurePack.getPluginType().getTypeIntValue();
    }
}
