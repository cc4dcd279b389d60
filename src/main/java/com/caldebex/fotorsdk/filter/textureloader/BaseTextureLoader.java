/*
 * Abstract base of the texture loaders, holding the context, asset source and asset level that
 * subclasses read in loadTexture.
 */
package com.caldebex.fotorsdk.filter.textureloader;

import android.content.Context;

import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.libcge.ICGETextureLoader;

public abstract class BaseTextureLoader implements ICGETextureLoader {
    protected Context context;
    protected PackDataSource.AssetSource plugin;
    protected AssetsLevel level;

    BaseTextureLoader(Context context, PackDataSource.AssetSource plugin, AssetsLevel level) {
        // Storing the application context means a loader keeps no reference to a shorter-lived
        // context such as an activity.
        this.context = context.getApplicationContext();
        this.plugin = plugin;
        this.level = level;
    }
}
