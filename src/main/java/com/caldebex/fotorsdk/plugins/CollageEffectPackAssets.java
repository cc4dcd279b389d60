/*
 * Serves the config and files of a built-in collage effect pack straight from the app's bundled
 * assets, under a folder named after the bound pack. Every path joins the fixed root, the pack
 * name and a relative name with File.separator. Each open failure is logged and returned as null
 * rather than thrown, so callers must null-check the streams.
 */
package com.caldebex.fotorsdk.plugins;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 获取内置(assest等) tid 对应的素材及配置
 */
public class CollageEffectPackAssets extends PluginHost implements PackDataSource.AssetSource {

    private FeatureBindPack bindPack;

    public CollageEffectPackAssets(Context pContext, FeatureBindPack bindPack) {
        super(pContext, bindPack);
        this.bindPack = bindPack;
    }

    private String getAssetRootDir() {
        return "collage_effect_config";
    }

    private String getPackAssetDir() {
        return getAssetRootDir() + File.separator + bindPack.getPackName();
    }

    @Override
    public InputStream openConfig() {
        // With pack name "p" this opens collage_effect_config/p/config.json; the name is read from
        // bindPack on each call.
        String configJosnPath = getAssetRootDir() + File.separator + bindPack.getPackName() + File.separator + "config.json";
        try {
            return context.getAssets().open(configJosnPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public InputStream openStream(String fileUrl) {
        try {
            // This resolves names the same way as openAsset: the given name is taken as relative
            // to the pack folder.
            fileUrl = getPackAssetDir() + File.separator + fileUrl;
            return context.getAssets().open(fileUrl);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public FeatureInternalPack getFeaturePack() {
        return getPack();
    }

    @Override
    public InputStream openAsset(String url) {
        String assetPath = getAssetRootDir() + File.separator + bindPack.getPackName() + File.separator + url;
        try {
            return context.getAssets().open(assetPath);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getType() {
        return featurePack.getPluginType().getTypeIntValue();
    }

    @Override
    public String getPackDirectory() {
        // No directory is reported; every read goes through the AssetManager.
        return null;
    }
}
