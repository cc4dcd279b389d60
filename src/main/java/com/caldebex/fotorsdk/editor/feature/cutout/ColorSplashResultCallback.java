/*
 * Plugin-load listener for color splash packs. It passes the plugin host, the pack list and the
 * captured feature to the static ColorSplashFeature.loadPackInfo.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import com.caldebex.fotorsdk.entity.DoubleFiltersConfig;
import com.caldebex.fotorsdk.entity.DoubleFiltersPackInfo;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.services.PluginLoader;

import java.util.List;

public final class ColorSplashResultCallback implements PluginLoader.PluginLoadListener {
    public final ColorSplashFeature feature;

    public ColorSplashResultCallback(ColorSplashFeature feature) {
        this.feature = feature;
    }

    @Override // com.caldebex.fotorsdk.services.PluginLoader.PluginLoadListener
    public void onPluginLoaded(PluginHost pluginHost, List list, Object obj, Object obj2) {
        // The interface is used raw, so the two Object arguments are cast here, and an argument of
        // the wrong type fails with ClassCastException.
        ColorSplashFeature.loadPackInfo(this.feature, pluginHost, list, (DoubleFiltersPackInfo) obj, (DoubleFiltersConfig) obj2);
    }
}
