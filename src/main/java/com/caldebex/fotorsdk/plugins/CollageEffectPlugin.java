/*
 * Serves one built-in collage effect pack from the APK's assets, rooted at
 * collage_effect_config/<packName>. The pack name comes from the FeatureBindPack given at
 * construction, which is also handed to PluginHost. Each open method builds a path under that root
 * and opens it through the context's AssetManager. A missing asset does not throw: the IOException
 * is printed and null is returned, so callers must check for null.
 */
package com.caldebex.fotorsdk.plugins;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CollageEffectPlugin extends PluginHost implements PackDataSource.AssetSource, PluginHost.BuiltIn {
    /**
     * Kept here as well as in PluginHost so the asset paths can read the pack name.
     */
    private FeatureBindPack bindPack;

    public CollageEffectPlugin(Context context, FeatureBindPack bindPack) {
        super(context, bindPack);
        this.bindPack = bindPack;
    }

    @Override
    public FeatureInternalPack getFeaturePack() {
        return getPack();
    }

    @Override
    public int getType() {
        // Reads the inherited featurePack field, not bindPack.
        return featurePack.getPluginType().getTypeIntValue();
    }

    @Override
    public String getPackDirectory() {
        // There is no folder on disk; all content is read through the asset manager.
        return null;
    }

    /** The pack's folder inside the APK's assets. */
    @Override
    public String getRootPath() {
        return getPackConfigDir();
    }

    @Override
    public android.content.res.AssetManager getAssetManager() {
        return context.getAssets();
    }

    private String getCollageConfigDir() {
        return "collage_effect_config";
    }

    private String getPackConfigDir() {
        // For a pack named "abc" this yields "collage_effect_config/abc", because File.separator
        // is "/" on Android.
        return getCollageConfigDir() + File.separator + bindPack.getPackName();
    }

    @Override
    public InputStream openStream(String path) {
        // Resolves to collage_effect_config/<packName>/<path>, the same path openAsset builds.
        String assetsPath = getPackConfigDir() + File.separator + path;
        try {
            return context.getAssets().open(assetsPath);
        } catch (IOException e) {
            // The failure is only printed, and control falls through to the null return.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public InputStream openAsset(String path) {
        String assetsPath = getCollageConfigDir() + File.separator + bindPack.getPackName() + File.separator + path;
        try {
            return context.getAssets().open(assetsPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public InputStream openConfig() {
        // The pack's config is always the file config.json in the pack folder, e.g.
        // collage_effect_config/abc/config.json.
        String assetsPath = getCollageConfigDir() + File.separator + bindPack.getPackName() + File.separator + "config.json";
        try {
            return context.getAssets().open(assetsPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
