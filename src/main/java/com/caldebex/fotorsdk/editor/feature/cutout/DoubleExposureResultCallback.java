/*
 * Typed plugin-load listener for double exposure packs. When loading finishes, it passes the
 * plugin host, the pack list, one pack info and the config, with the captured feature, to
 * DoubleExposureFeature.addPluginPacks.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import com.caldebex.fotorsdk.entity.DoubleExposureConfig;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.services.PluginLoader;

import java.util.List;

public final class DoubleExposureResultCallback
        implements PluginLoader.PluginLoadListener<DoubleExposurePackInfo, DoubleExposureConfig> {
    public final DoubleExposureFeature feature;

    public DoubleExposureResultCallback(DoubleExposureFeature feature) {
        this.feature = feature;
    }

    @Override // com.caldebex.fotorsdk.services.PluginLoader.PluginLoadListener
    public void onPluginLoaded(PluginHost pluginHost, List<DoubleExposurePackInfo> list, DoubleExposurePackInfo obj,
                               DoubleExposureConfig obj2) {
        // The generic parameters fix the argument types at compile time, so this call needs no
        // casts.
        DoubleExposureFeature.addPluginPacks(this.feature, pluginHost, list, obj, obj2);
    }
}
