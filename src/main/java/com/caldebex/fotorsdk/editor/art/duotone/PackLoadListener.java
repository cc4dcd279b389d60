/*
 * Plugin load callback that casts each loaded pack and its config to the duotone types and hands
 * them to DuoToneArtActivity.handlePackLoad, which fills the pack's items and adds the pack to
 * packList.
 */
package com.caldebex.fotorsdk.editor.art.duotone;

import com.caldebex.fotorsdk.entity.DuoToneConfig;
import com.caldebex.fotorsdk.entity.DuoTonePackInfo;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.services.PluginLoader;

import java.util.List;

public final class PackLoadListener implements PluginLoader.PluginLoadListener {
    @Override
    public final void onPluginLoaded(PluginHost pluginRef, List packList, Object packInfo, Object packConfig) {
        DuoToneArtActivity.handlePackLoad(pluginRef, packList, (DuoTonePackInfo) packInfo, (DuoToneConfig) packConfig);
    }
}
