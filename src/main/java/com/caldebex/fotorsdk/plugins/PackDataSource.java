package com.caldebex.fotorsdk.plugins;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Where a material pack's files are read from. create() gives the host for a pack: packs bound
 * into the app read from the APK's assets, downloaded packs from their folder.
 */
public final class PackDataSource {

    private PackDataSource() {
    }

    /** A pack as the lists hold it: its id and plugin type. */
    public interface FeaturePluginHandle extends PluginProviders.PackInfoProvider {
    }

    /** A pack whose files (config, items, textures) can be opened. */
    public interface AssetSource {
        int getType();

        FeatureInternalPack getFeaturePack();

        /** A file of the pack by its path inside the pack; null when it is not there. */
        InputStream openStream(String path);

        /** A texture or other asset of the pack; null when it is not there. */
        InputStream openAsset(String path);

        /** The pack's config.json. */
        InputStream openConfig();

        /** A text file of the pack (UTF-8) by its path inside the pack; null when it is not there or can't be read. */
        default String readFileContent(String path) {
            InputStream in = openStream(path);
            if (in == null) {
                return null;
            }
            try (java.io.InputStream stream = in;
                 java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
            } catch (java.io.IOException e) {
                return null;
            }
        }

        /** The folder the pack's files sit in, or null when they come from the APK. */
        String getPackDirectory();
    }

    /** A downloaded pack, read from its folder. */
    public static class LocalSource extends PluginHost implements AssetSource {
        private final String packFolder;

        public LocalSource(Context context, FeatureDownloadedPack pack) {
            super(context, pack);
            this.packFolder = pack.getPackFolderPath();
        }

        @Override
        public FeatureInternalPack getFeaturePack() {
            return getPack();
        }

        @Override
        public int getType() {
            return featurePack.getPluginType().getTypeIntValue();
        }

        @Override
        public String getPackDirectory() {
            return packFolder;
        }

        @Override
        public String getRootPath() {
            return packFolder;
        }

        @Override
        public InputStream openStream(String path) {
            return openFile(path);
        }

        @Override
        public InputStream openAsset(String path) {
            return openFile(path);
        }

        @Override
        public InputStream openConfig() {
            return openFile("config.json");
        }

        private InputStream openFile(String path) {
            if (packFolder == null || path == null) {
                return null;
            }
            try {
                return new FileInputStream(new File(packFolder, path));
            } catch (FileNotFoundException e) {
                return null;
            }
        }
    }

    /** The host for a pack, or null when the pack is null or of no kind the app reads. */
    public static PluginHost create(Context context, FeatureInternalPack pack) {
        if (pack instanceof FeatureDownloadedPack) {
            return new LocalSource(context, (FeatureDownloadedPack) pack);
        }
        if (pack instanceof FeatureBindPack) {
            return new CollageEffectPlugin(context, (FeatureBindPack) pack);
        }
        return null;
    }
}
