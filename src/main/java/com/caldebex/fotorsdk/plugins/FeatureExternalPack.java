package com.caldebex.fotorsdk.plugins;

/**
 * A pack that is installed apart from the app (not bound into it, not downloaded by the store).
 */
public class FeatureExternalPack extends FeatureInternalPack {

    public FeatureExternalPack(long tid, String packName, int version, PluginType pluginType) {
        super(tid, packName, version, pluginType);
    }

    @Override
    public FeatureExternalPack copy() {
        return new FeatureExternalPack(tid, packName, version, pluginType);
    }
}
