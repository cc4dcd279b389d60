package com.caldebex.fotorsdk.utils

import android.util.LruCache
import com.blankj.utilcode.util.SPUtils

/**
 * The tools used last, shown in the "recent" row of the all-tools screen (one row of four).
 * Entries are kept as tool type names, in least-recently-used order, and saved across runs.
 */
object RecentUseUtils {
    private const val MAX_SIZE = 4
    private const val SP_KEY = "recent_use_tools"
    private const val SEPARATOR = ","

    private var useList: LruCache<String, String>? = null

    /**
     * The cache keyed and valued by type name. snapshot() lists the least recently used first.
     */
    @Synchronized
    fun getUseList(): LruCache<String, String> {
        var list = useList
        if (list == null) {
            list = LruCache(MAX_SIZE)
            val saved = SPUtils.getInstance().getString(SP_KEY, "")
            for (name in saved.split(SEPARATOR)) {
                if (name.isNotEmpty()) {
                    list.put(name, name)
                }
            }
            useList = list
        }
        return list
    }

    /**
     * Moves the tool to the most recent place, dropping the oldest when the row is full.
     */
    @Synchronized
    fun addUsedFun(type: ToolsItemType) {
        val list = getUseList()
        list.put(type.name, type.name)
        SPUtils.getInstance().put(SP_KEY, list.snapshot().keys.joinToString(SEPARATOR))
    }
}
