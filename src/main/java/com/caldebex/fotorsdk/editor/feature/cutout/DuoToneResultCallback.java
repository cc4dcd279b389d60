/*
 * Stateless plugin-load listener that holds no feature instance. It casts the untyped pack-info
 * and config arguments to DuoTonePackInfo and DuoToneConfig and passes them, with the host and
 * list, to the static DoutoneFeature.loadPackInfo.
 */
package com.caldebex.fotorsdk.editor.feature.cutout;

import com.caldebex.fotorsdk.entity.DuoToneConfig;
import com.caldebex.fotorsdk.entity.DuoTonePackInfo;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.services.PluginLoader;

import java.util.List;

public final class DuoToneResultCallback implements PluginLoader.PluginLoadListener {
    @Override // com.caldebex.fotorsdk.services.PluginLoader.PluginLoadListener
    public void onPluginLoaded(PluginHost pluginHost, List list, Object obj, Object obj2) {
        DoutoneFeature.loadPackInfo(pluginHost, list, (DuoTonePackInfo) obj, (DuoToneConfig) obj2);
    }
}
