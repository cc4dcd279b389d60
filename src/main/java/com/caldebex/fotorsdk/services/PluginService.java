package com.caldebex.fotorsdk.services;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.caldebex.fotorsdk.plugins.FeatureBindPack;
import com.caldebex.fotorsdk.plugins.FeatureDownloadedPack;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginType;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The packs the app holds, by plugin type and pack id, and a worker that runs the features' pack
 * loads (loadAsync). release() and cancel() drop the loads still pending, so their results are
 * never delivered.
 */
public class PluginService extends BaseService {

    private static final String BUNDLED_PACKS = "collage_effect_config";
    private final Map<PluginType, Map<Long, FeatureInternalPack>> packs = new LinkedHashMap<>();
    private final HashSet<Integer> enabledPlugins = new HashSet<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Future<?>> pending = new ArrayList<>();
    private int generation;
    private boolean pluginUpdateEnabled;
    private boolean subPageMode;
    private boolean collageMode;

    public PluginService(Context context) {
        super(context);
    }

    /**
     * Adds the packs the app ships: each folder of assets/collage_effect_config (where
     * CollageEffectPlugin reads bound packs) whose config.json names its tid, plugin type and
     * version.
     */
    public void addBundledPacks() {
        String[] folders;
        try {
            folders = context.getAssets().list(BUNDLED_PACKS);
        } catch (IOException e) {
            return;
        }
        Set<String> packFolders = new LinkedHashSet<>();
        for (String entry : folders == null ? new String[0] : folders) {
            // a folder's name (some asset managers list the files inside it, "pack/config.json")
            packFolders.add(entry.split("/")[0]);
        }
        for (String folder : packFolders) {
            try (Reader in = new InputStreamReader(context.getAssets().open(BUNDLED_PACKS + "/" + folder + "/config.json"),
                    StandardCharsets.UTF_8)) {
                JsonObject config = JsonParser.parseReader(in).getAsJsonObject();
                PluginType type = PluginType.getTypeFromIntValue(config.get("type").getAsInt());
                if (type != null) {
                    addPack(new FeatureBindPack(config.get("tid").getAsLong(), folder, config.get("version").getAsInt(), type));
                }
            } catch (IOException | RuntimeException e) {
                // not a pack
            }
        }
    }

    /**
     * Adds the pack, replacing one of the same type and id.
     */
    public synchronized void addPack(FeatureInternalPack pack) {
        Map<Long, FeatureInternalPack> byId = packs.get(pack.getPluginType());
        if (byId == null) {
            byId = new LinkedHashMap<>();
            packs.put(pack.getPluginType(), byId);
        }
        byId.put(pack.getPackID(), pack);
    }

    /**
     * A new list each call, in the order the packs were added; empty for a type with none.
     */
    public synchronized List<FeatureInternalPack> getInstalledPacks(PluginType type) {
        Map<Long, FeatureInternalPack> byId = packs.get(type);
        return byId == null ? new ArrayList<>() : new ArrayList<>(byId.values());
    }

    /** The kinds of the packs installed from the store (the local-pack pages list and delete those). */
    public synchronized HashSet<PluginType> getPluginTypes() {
        HashSet<PluginType> types = new HashSet<>();
        for (Map.Entry<PluginType, Map<Long, FeatureInternalPack>> entry : packs.entrySet()) {
            for (FeatureInternalPack pack : entry.getValue().values()) {
                if (pack instanceof FeatureDownloadedPack) {
                    types.add(entry.getKey());
                }
            }
        }
        return types;
    }

    public synchronized FeatureInternalPack getFeaturePack(PluginType type, long packId) {
        Map<Long, FeatureInternalPack> byId = packs.get(type);
        return byId == null ? null : byId.get(packId);
    }

    /**
     * Version of the held pack with this id, whatever its type; 0 when none is held.
     */
    /**
     * Forgets the downloaded pack and deletes its folder.
     */
    public synchronized void uninstallPlugin(PluginType type, PackDataSource.LocalSource plugin) {
        Map<Long, FeatureInternalPack> byId = packs.get(type);
        if (byId != null) {
            byId.remove(plugin.getPackId());
        }
        String folder = plugin.getRootPath();
        if (folder != null) {
            deleteRecursively(new File(folder));
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public synchronized int getPackVersion(long packId) {
        for (Map<Long, FeatureInternalPack> byId : packs.values()) {
            FeatureInternalPack pack = byId.get(packId);
            if (pack != null) {
                return pack.getVersion();
            }
        }
        return 0;
    }

    public synchronized void setPluginEnabled(int pluginId, boolean enabled) {
        if (enabled) {
            enabledPlugins.add(pluginId);
        } else {
            enabledPlugins.remove(pluginId);
        }
    }

    public void setPluginUpdateEnabled(boolean enabled) {
        this.pluginUpdateEnabled = enabled;
    }

    public void setSubPageMode(boolean subPageMode) {
        this.subPageMode = subPageMode;
    }

    public void setCollageMode(boolean collageMode) {
        this.collageMode = collageMode;
    }

    /**
     * Calls onPreExecute(arg) at once, doInBackground on the worker, then onPostExecute(arg, result)
     * on the main thread unless release() or cancel() came first. A doInBackground that throws
     * hands null to onPostExecute.
     */
    public <T> void loadAsync(final boolean arg, final AsyncLoader<T> loader) {
        loader.onPreExecute(arg);
        final int runGeneration;
        synchronized (this) {
            runGeneration = generation;
        }
        Future<?> future = worker.submit(new Runnable() {
            @Override
            public void run() {
                T value;
                try {
                    value = loader.doInBackground(new Bundle());
                } catch (RuntimeException e) {
                    value = null;
                }
                final T result = value;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (PluginService.this) {
                            if (runGeneration != generation) {
                                return;
                            }
                        }
                        loader.onPostExecute(arg, result);
                    }
                });
            }
        });
        synchronized (this) {
            pending.removeIf(Future::isDone);
            pending.add(future);
        }
    }

    public synchronized void cancel() {
        generation++;
        for (Future<?> future : pending) {
            future.cancel(false);
        }
        pending.clear();
    }

    public void release() {
        cancel();
    }
}
