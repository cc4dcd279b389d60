/*
 * Adapts a FeatureExternalPack to the plugin-handle interface, answering the pack id and numeric
 * type by reading them from the wrapped pack on each call.
 */
package com.caldebex.fotorsdk.plugins;

import android.content.Context;

public class ExternalPack implements PackDataSource.FeaturePluginHandle {
    protected FeatureExternalPack pack;
    private int version;

    ExternalPack(Context context, FeatureExternalPack pack) {
        // The version is copied once, so later changes to the pack are not seen here.
        this.version = pack.getVersion();
        this.pack = pack;
    }

    @Override
    public long getPackId() {
        return pack.getPackID();
    }

    @Override
    public int getType() {
        return pack.getPluginType().getTypeIntValue();
    }

}
