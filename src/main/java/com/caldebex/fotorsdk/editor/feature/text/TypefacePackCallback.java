package com.caldebex.fotorsdk.editor.feature.text;

import com.caldebex.fotorsdk.entity.TypefacePackInfo;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.services.PluginLoader;

import java.util.List;

/**
 * Forwards pack changes to mergePackInfo. Both packs are cast to TypefacePackInfo, so a pack of
 * any other type throws here.
 */
public final class TypefacePackCallback implements PluginLoader.PluginLoadListener {
	public final TextFeatureTypefaceController controller;

	public TypefacePackCallback(TextFeatureTypefaceController controller) {
		this.controller = controller;
	}

	@Override
	public final void onPluginLoaded(PluginHost host, List typefacePackages, Object oldPack, Object newPack) {
		this.controller.mergePackInfo(host, typefacePackages, (TypefacePackInfo) oldPack, (TypefacePackInfo) newPack);
	}
}
