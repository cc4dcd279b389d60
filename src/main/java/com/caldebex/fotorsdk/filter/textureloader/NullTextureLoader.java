/*
 * Texture loader whose loadTexture returns null for every key; the factory hands it out for plugin
 * types without textures.
 */
package com.caldebex.fotorsdk.filter.textureloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.plugins.PackDataSource;

public class NullTextureLoader extends BaseTextureLoader {

    NullTextureLoader(Context context, PackDataSource.AssetSource plugin, AssetsLevel level) {
        super(context, plugin, level);
    }

    @Override
    public Bitmap loadTexture(String key) {
        return null;
    }

}
