package com.caldebex.fotorsdk.plugins;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps, for the current editing session, the ids of the material packs the user has applied, so
 * that a pack in use can't be deleted; and the packs the user asked to download.
 */
public final class PluginManager {

    private static final PluginManager INSTANCE = new PluginManager();

    private final Set<Long> usedPacks = new HashSet<>();
    private final Set<Long> requestedDownloads = new HashSet<>();

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void markPackUsed(long packId) {
        usedPacks.add(packId);
    }

    public synchronized void recordUsedPacks(Collection<Long> packIds) {
        if (packIds != null) {
            usedPacks.addAll(packIds);
        }
    }

    public synchronized boolean isPackInUse(long packId) {
        return usedPacks.contains(packId);
    }

    /** Records that the pack should be downloaded (the tree holds no downloader that reads it). */
    public synchronized void requestDownload(long packId) {
        requestedDownloads.add(packId);
    }

    /** Starts a new session: no pack counts as used any more. */
    public synchronized void resetSession() {
        usedPacks.clear();
        requestedDownloads.clear();
    }
}
