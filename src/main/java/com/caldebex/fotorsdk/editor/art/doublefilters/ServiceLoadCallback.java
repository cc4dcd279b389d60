/*
 * Plugin load listener that forwards each loaded result, together with the captured activity, to
 * DoubleFiltersArtActivity.parseConfigIntoPack.
 */
package com.caldebex.fotorsdk.editor.art.doublefilters;

import com.caldebex.fotorsdk.entity.DoubleFiltersConfig;
import com.caldebex.fotorsdk.entity.DoubleFiltersPackInfo;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.services.PluginLoader;

import java.util.List;

public final class ServiceLoadCallback implements PluginLoader.PluginLoadListener {
    public final DoubleFiltersArtActivity activity;

    public ServiceLoadCallback(DoubleFiltersArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPluginLoaded(PluginHost pluginHost, List list, Object obj, Object obj2) {
        // The untyped arguments are cast to DoubleFiltersPackInfo and DoubleFiltersConfig. Objects
        // of other types throw ClassCastException.
        DoubleFiltersArtActivity.parseConfigIntoPack(this.activity, pluginHost, list, (DoubleFiltersPackInfo) obj, (DoubleFiltersConfig) obj2);
    }
}
