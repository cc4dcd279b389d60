package com.caldebex.fotorsdk.editor.feature.cutout;

import com.caldebex.fotorsdk.entity.DoubleExposureConfig;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.services.PluginLoader;

import java.util.List;

public final class DoubleExposureResultCallback implements PluginLoader.PluginLoadListener {
    public final DoubleExposureFeature feature;

    public DoubleExposureResultCallback(DoubleExposureFeature feature) {
        this.feature = feature;
    }

    @Override // com.caldebex.fotorsdk.services.PluginLoader.PluginLoadListener
    public void onPluginLoaded(PluginHost pluginHost, List list, Object obj, Object obj2) {
        // The untyped arguments are cast to DoubleExposurePackInfo and DoubleExposureConfig, so
        // any other type throws ClassCastException here.
        DoubleExposureFeature.addPluginPacks(this.feature, pluginHost, list, (DoubleExposurePackInfo) obj, (DoubleExposureConfig) obj2);
    }
}
