/*
 * Hands plugin load results to BgRemoverActivity's static parse bridge. packInfo and config arrive
 * as Object and are cast to DoubleExposurePackInfo and DoubleExposureConfig, so a non-null value
 * of another type throws ClassCastException.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove;

import com.caldebex.fotorsdk.entity.DoubleExposureConfig;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.services.PluginLoader;

import java.util.List;

public final class BgRemoverServiceCallback implements PluginLoader.PluginLoadListener {
    public final BgRemoverActivity activity;

    public BgRemoverServiceCallback(BgRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPluginLoaded(PluginHost host, List plugins, Object packInfo, Object config) {
        BgRemoverActivity.parseDoubleExposurePackBridge(activity, host, plugins, (DoubleExposurePackInfo) packInfo, (DoubleExposureConfig) config);
    }
}
