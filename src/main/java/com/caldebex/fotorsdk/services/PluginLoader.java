package com.caldebex.fotorsdk.services;

import android.content.Context;

import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads the installed packs of one plugin type: for each pack it opens the host, parses the
 * pack's config.json into the config class and hands the host, the caller's list, a new pack-info
 * object and the config to the listener, which fills the list. Packs whose host or config can't
 * be read are skipped. Runs on the calling thread.
 */
public final class PluginLoader {

    private PluginLoader() {
    }

    /** Gets one call per pack that was read. */
    public interface PluginLoadListener<I, C> {
        void onPluginLoaded(PluginHost host, List<I> list, I packInfo, C config);
    }

    /** Gives the Gson the configs are parsed with. */
    public interface GsonProvider {
        Gson createGson();
    }

    public static <I, C> void loadPlugins(PluginService service, PluginType type, List<I> list, Class<I> infoClass,
                                          Class<C> configClass, PluginLoadListener<I, C> listener) {
        loadPlugins(service, type, list, infoClass, configClass, listener, null);
    }

    public static <I, C> void loadPlugins(PluginService service, PluginType type, List<I> list, Class<I> infoClass,
                                          Class<C> configClass, PluginLoadListener<I, C> listener,
                                          GsonProvider gsonProvider) {
        if (service == null || listener == null) {
            return;
        }
        Context context = service.getContext();
        Gson gson = gsonProvider != null ? gsonProvider.createGson() : new Gson();
        for (FeatureInternalPack pack : service.getInstalledPacks(type)) {
            PluginHost host = PackDataSource.create(context, pack);
            if (!(host instanceof PackDataSource.AssetSource)) {
                continue;
            }
            C config = readConfig(gson, (PackDataSource.AssetSource) host, configClass);
            if (config == null) {
                continue;
            }
            I info;
            try {
                info = infoClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                continue;
            }
            listener.onPluginLoaded(host, list, info, config);
        }
    }

    private static <C> C readConfig(Gson gson, PackDataSource.AssetSource source, Class<C> configClass) {
        InputStream in = source.openConfig();
        if (in == null) {
            return null;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, configClass);
        } catch (Exception e) {
            return null;
        }
    }
}
