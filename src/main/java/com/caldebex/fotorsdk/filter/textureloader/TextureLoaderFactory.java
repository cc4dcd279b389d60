/*
 * Chooses a texture loader from the plugin type and asset level. FX_EFFECT, POPULAR_COLORS,
 * DOUBLE_FILTERS and BORDER plugins get a PreEffectTextureLoader at PREVIEW and an
 * AssetTextureLoader at other levels; FILTER plugins get an AssetTextureLoader at any level, and
 * other types a NullTextureLoader.
 */
package com.caldebex.fotorsdk.filter.textureloader;

import android.content.Context;

import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginType;

public class TextureLoaderFactory {

    /**
     * Defaults to MEDIUM, so a resulting AssetTextureLoader tries m_-prefixed names first.
     */
    public static BaseTextureLoader createLoader(Context context, PackDataSource.AssetSource plugin) {
        return createLoaderForLevel(context, plugin, AssetsLevel.MEDIUM);
    }

    public static BaseTextureLoader createLoaderForLevel(Context context, PackDataSource.AssetSource plugin, AssetsLevel level) {
        BaseTextureLoader loader = null;
        if (plugin != null) {
            if (plugin.getType() == PluginType.FX_EFFECT.getTypeIntValue()
                    || plugin.getType() == PluginType.POPULAR_COLORS.getTypeIntValue()
                    || plugin.getType() == PluginType.DOUBLE_FILTERS.getTypeIntValue()
                    || PluginType.BORDER.getTypeIntValue() == plugin.getType()) {
                if (level == AssetsLevel.PREVIEW) {
                    loader = new PreEffectTextureLoader(context, plugin, level);
                } else {
                    loader = new AssetTextureLoader(context, plugin, level);
                }
            } else if (PluginType.FILTER.getTypeIntValue() == plugin.getType()) {
                loader = new AssetTextureLoader(context, plugin, level);
            } else {// other plugin types get a loader that loads no textures
                loader = new NullTextureLoader(context, plugin, level);
            }
        } else if (level == AssetsLevel.PREVIEW) {
            loader = new PreEffectTextureLoader(context, plugin, level);
        }

        return loader;
    }

}
