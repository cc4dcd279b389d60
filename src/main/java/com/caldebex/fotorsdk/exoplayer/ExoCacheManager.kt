/*
 * Keeps one process-wide media3 SimpleCache, created on the first getCache call and dropped by
 * releaseCache. The manager itself is built once, the first time the holder object is used.
 * getCache puts the cache in a folder under the app cache directory, with a least-recently-used
 * evictor and an SQLite database provider, then returns the same cache on every later call. After
 * releaseCache, the next getCache builds a new cache over the same folder.
 */
package com.caldebex.fotorsdk.exoplayer

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

@OptIn(UnstableApi::class)
class ExoCacheManager private constructor() {
    companion object {
        val instance: ExoCacheManager = InstanceHolder.instance

        @JvmStatic
        fun getSharedInstance(): ExoCacheManager {
            return instance
        }
    }

    private object InstanceHolder {
        val instance = ExoCacheManager()
    }

    private var cache: SimpleCache? = null

    private fun createCache(context: Context): SimpleCache {
        val cacheDir = context.cacheDir
        val cacheFolder = File(cacheDir, "simple_exo_cache")
        // 50 * 1024 * 1024 = 52,428,800 bytes; once the cache grows past this, the evictor removes
        // the least recently used entries.
        val cacheSize = 50 * 1024 * 1024L
        val cacheEvictor = LeastRecentlyUsedCacheEvictor(cacheSize)
        val databaseProvider = CacheDatabaseHelper(context)
        return SimpleCache(cacheFolder, cacheEvictor, databaseProvider)
    }

    /**
     * The context is only used on the first call, or the first call after releaseCache; other
     * calls ignore the passed context and return the stored cache.
     */
    fun getCache(context: Context): SimpleCache {
        var ca = cache
        if (ca == null) {
            ca = createCache(context)
            cache = ca
        }
        return ca
    }

    fun releaseCache() {
        cache?.release()
        cache = null
    }

    private class CacheDatabaseHelper(context: Context) : SQLiteOpenHelper(context, "simple_exo_cache.db", null, 1), DatabaseProvider {
        override fun onCreate(db: SQLiteDatabase?) {
        }

        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        }
    }
}
