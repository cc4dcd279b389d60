/*
 * Keeps one lazily built media3 SimpleCache for tutorial video data, reached through a
 * holder-object singleton. getCache builds the cache on its first call from a folder under the app
 * cache directory, an LRU evictor and a SQLite-backed DatabaseProvider. release frees the cache
 * and clears the field, so the next getCache call builds a new one.
 */
package com.caldebex.fotor.main.discover

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.caldebex.fotor.App
import java.io.File

class CacheManager private constructor() {

    private object InstanceHolder {
        val instance = CacheManager()
    }

    companion object {
        @JvmStatic
        fun getInstance(): CacheManager {
            return InstanceHolder.instance
        }
    }

    private fun createCache(): SimpleCache {
        val cacheDir = File(App.instance.cacheDir, "tutorial_video_cache")
        // Once the stored total passes 50 × 1024 × 1024 = 52,428,800 bytes, the least recently
        // used entries are evicted.
        val evictor = LeastRecentlyUsedCacheEvictor(50L * 1024 * 1024)
        val dbProvider = DatabaseHelper(App.instance)
        return SimpleCache(cacheDir, evictor, dbProvider)
    }

    private var cache: SimpleCache? = null

    fun getCache(): SimpleCache {
        if (cache != null) {
            return cache!!
        }
        cache = createCache()
        return cache!!
    }

    fun release() {
        cache?.release()
        cache = null
    }

    private class DatabaseHelper(context: Context) :
        SQLiteOpenHelper(context, "tutorial_video.db", null, 1), DatabaseProvider {
        override fun onCreate(db: SQLiteDatabase) {}
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

}
