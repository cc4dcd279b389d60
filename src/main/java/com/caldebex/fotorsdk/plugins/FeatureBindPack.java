/*
 * Internal feature pack bound into the app; every instance reports itself as free, and copy yields
 * an independent instance with the same fields.
 */
package com.caldebex.fotorsdk.plugins;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class FeatureBindPack extends FeatureInternalPack {
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(FeatureBindPack.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    private static final String TAG = "FeatureBindPack";

    public FeatureBindPack(long tid, String packName, int version, PluginType pluginType) {
        super(tid, packName, version, pluginType);
    }

    @Override
    public FeatureBindPack copy() {
        // The new instance is built from the same id, name, version and type.
        return new FeatureBindPack(tid, packName, version, pluginType);
    }

    @Override
    public boolean isFree() {
        // Always true, whatever the pack's id or type.
        return true;
    }
}
