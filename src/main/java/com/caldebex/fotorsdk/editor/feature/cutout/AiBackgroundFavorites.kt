package com.caldebex.fotorsdk.editor.feature.cutout

import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.paid.GsonProvider
import com.google.gson.reflect.TypeToken

/**
 * The AI backgrounds the user marked as favorites, by background id, newest first. Kept in the
 * preferences, so the favorites group survives restarts.
 */
object AiBackgroundFavorites {
    private const val KEY = "ai_background_favorite_ids"

    private val favoriteIds: MutableList<String> by lazy { load() }

    private fun load(): MutableList<String> {
        val json = SPUtils.getInstance().getString(KEY, "")
        if (json.isNullOrEmpty()) {
            return ArrayList()
        }
        return try {
            GsonProvider.getGson().fromJson<MutableList<String>>(json, object : TypeToken<MutableList<String>>() {}.type)
                ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
    }

    private fun save() {
        SPUtils.getInstance().put(KEY, GsonProvider.getGson().toJson(favoriteIds))
    }

    @JvmStatic
    fun contains(id: String?): Boolean = id != null && favoriteIds.contains(id)

    /** The favorite ids, newest first. */
    @JvmStatic
    fun getIds(): List<String> = ArrayList(favoriteIds)

    @JvmStatic
    fun add(id: String) {
        favoriteIds.remove(id)
        favoriteIds.add(0, id)
        save()
    }

    @JvmStatic
    fun remove(id: String) {
        if (favoriteIds.remove(id)) {
            save()
        }
    }
}
