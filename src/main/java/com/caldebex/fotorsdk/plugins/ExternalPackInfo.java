/*
 * Reports the id and numeric plugin type of an external pack by reading them from the wrapped pack
 * on each call.
 */
package com.caldebex.fotorsdk.plugins;

import android.content.Context;

/**
 * External pack info.
 */

public class ExternalPackInfo implements PluginProviders.PackInfoProvider {

    protected FeatureExternalPack externalPack;

    ExternalPackInfo(Context pContext, FeatureExternalPack externalPack) {
        // The result is discarded, but a null pack fails here with NullPointerException.
        externalPack.getVersion();
        this.externalPack = externalPack;
    }

    @Override
    public long getPackId() {
        return externalPack.getPackID();
    }

    @Override
    public int getType() {
        return externalPack.getPluginType().getTypeIntValue();
    }
}
