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

    private val ids: MutableList<String> by lazy { load() }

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
        SPUtils.getInstance().put(KEY, GsonProvider.getGson().toJson(ids))
    }

    @JvmStatic
    fun contains(id: String?): Boolean = id != null && ids.contains(id)

    /** The favorite ids, newest first. */
    @JvmStatic
    fun getIds(): List<String> = ArrayList(ids)

    @JvmStatic
    fun add(id: String) {
        ids.remove(id)
        ids.add(0, id)
        save()
    }

    @JvmStatic
    fun remove(id: String) {
        if (ids.remove(id)) {
            save()
        }
    }
}
