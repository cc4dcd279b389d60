package com.tradplus.ads;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import com.blankj.utilcode.util.Utils;

import java.io.File;

// The media cache of the feed videos (FotorPlayerView reads progressive media through it); one per process.
public final class DownloadCacheHolder {
    private static final long MAX_BYTES = 100L * 1024 * 1024;
    private static final DownloadCacheHolder INSTANCE = new DownloadCacheHolder();

    private SimpleCache cache;

    public static DownloadCacheHolder getInstance() {
        return INSTANCE;
    }

    /** The cache, created on first use in the app's cache folder (its own folder: a SimpleCache locks it). */
    public synchronized SimpleCache getCache() {
        if (cache == null) {
            File folder = new File(Utils.getApp().getCacheDir(), "feed_video_cache");
            cache = new SimpleCache(folder, new LeastRecentlyUsedCacheEvictor(MAX_BYTES),
                    new StandaloneDatabaseProvider(Utils.getApp()));
        }
        return cache;
    }
}
