/*
 * Gives PluginLoader its Gson by delegating each call to TextFeatureTypefaceController.createGson.
 */
package com.caldebex.fotorsdk.editor.feature.text;

import com.caldebex.fotorsdk.services.PluginLoader;
import com.google.gson.Gson;

public final class TypefaceGsonProvider implements PluginLoader.GsonProvider {
	@Override
	public final Gson createGson() {
		return TextFeatureTypefaceController.createGson();
	}
}
