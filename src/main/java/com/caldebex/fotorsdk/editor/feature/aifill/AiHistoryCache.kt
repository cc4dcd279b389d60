/*
 * Stores per-user prompt histories and two sample-replace timestamps in the private
 * SharedPreferences file "aiTextHistory", opened through ToastUtils2.context, which must be set
 * before any call. Each history is a list of strings kept as a Gson JSON array under a key made of
 * the uid followed by a fixed suffix, so reads must use the same uid and suffix as the save.
 * Getters return a new empty list when nothing is stored, and save methods skip a null list. The
 * two timestamps have no uid in their keys, so all users share them.
 */
package com.caldebex.fotorsdk.editor.feature.aifill

import android.content.Context
import android.content.SharedPreferences
import com.amazonaws.mobile.client.Xtc.VxIIfYCkrAh
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * AI历史缓存
 */
class AiHistoryCache {

    companion object {

        /**
         * The preferences are looked up on every call, not cached.
         */
        private fun getPreferences(): SharedPreferences {
            return ToastUtils2.context.getSharedPreferences("aiTextHistory", Context.MODE_PRIVATE)
        }

        fun getGeneratorHistory (uid: String): List<String> {
            val preferences = getPreferences()
            // The key is plain concatenation, so uid "42" reads "42ai_generator_history_key"; a
            // missing key short-circuits to a fresh empty ArrayList.
            val data = preferences.getString(uid + "ai_generator_history_key", null)?:return ArrayList<String>()
            return Gson().fromJson(data, GeneratorHistoryType().type)
        }

        fun getCustomizeHistory (uid: String): List<String> {
            val preferences = getPreferences()
            val data = preferences.getString(uid + "ai_img_2_img_customize_history_key", null)?:return ArrayList<String>()
            return Gson().fromJson(data, CustomizeHistoryType().type)
        }

        fun getImg2ImgHistory (uid: String): List<String> {
            val preferences = getPreferences()
            val data = preferences.getString(uid + "ai_img_2_img_history_key", null)?:return ArrayList<String>()
            return Gson().fromJson(data, Img2ImgHistoryType().type)
        }

        fun getImg2VideoHistory (uid: String): List<String> {
            val preferences = getPreferences()
            val data = preferences.getString(uid + "ai_img_2_video_history_key", null)?:return ArrayList<String>()
            return Gson().fromJson(data, Img2VideoHistoryType().type)
        }

        fun getGeneratorSampleReplaceTime(): Long{
            // Defaults to 0 when never set; the fragment tests this with TimeUtils.isToday, which
            // is false for 0, so the first replace prompt is always due.
            return getPreferences().getLong("ai_generator_sample_replace_time", 0)
        }

        fun getText2VideoSampleReplaceTime(): Long {
            return getPreferences().getLong("ai_text2video_sample_replace_time", 0)
        }

        fun getText2VideoHistory(uid: String): List<String> {
            val preferences = getPreferences()
            val data = preferences.getString(uid + "ai_text_2_video_history_key", null)?:return ArrayList<String>()
            return Gson().fromJson(data, Text2VideoHistoryType().type)
        }

        fun getText2VideoNegativeHistory(uid: String): List<String> {
            val data = getPreferences().getString(uid + "ai_text_2_video_negative_history_key", null)?:return ArrayList<String>()
            // Parsed with Text2VideoHistoryType, which has the same ArrayList<String> shape as
            // every other token here.
            return Gson().fromJson(data, Text2VideoHistoryType().type)
        }

        fun getOtherHistory(uid: String): List<String> {
            val preferences = getPreferences()
            // The key suffix comes from the constant VxIIfYCkrAh.krr rather than a literal.
            val data = preferences.getString(uid + VxIIfYCkrAh.krr, null)?:return ArrayList<String>()
            return Gson().fromJson(data, OtherHistoryType().type)
        }

        fun saveGeneratorHistory(uid: String, data: MutableList<String>? ) {
            if (data == null) return
            val jsonData = Gson().toJson(data)
            // commit() writes synchronously and blocks the caller until the file is written, while
            // the apply() calls below queue the write and return at once.
            getPreferences().edit().putString(uid + "ai_generator_history_key", jsonData).commit()
        }

        fun saveCustomizeHistory(uid: String, data: MutableList<String>? ) {
            if (data == null) return
            val jsonData = Gson().toJson(data)
            getPreferences().edit().putString(uid + "ai_img_2_img_customize_history_key", jsonData).commit()
        }
        fun saveImg2ImgHistory(uid: String, data: MutableList<String>? ) {
            if (data == null) return
            val jsonData = Gson().toJson(data)
            getPreferences().edit().putString(uid + "ai_img_2_img_history_key", jsonData).commit()
        }
        fun saveImg2VideoHistory(uid: String, data: MutableList<String>? ) {
            if (data == null) return
            val jsonData = Gson().toJson(data)
            // apply() updates the in-memory map before returning, so a read right after this in
            // the same process already sees the new list.
            getPreferences().edit().putString(uid + "ai_img_2_video_history_key", jsonData).apply()
        }
        fun saveText2VideoHistory(uid: String, data: MutableList<String>? ) {
            if (data == null) return
            val jsonData = Gson().toJson(data)
            getPreferences().edit().putString(uid + "ai_text_2_video_history_key", jsonData).apply()
        }
        fun saveText2VideoNegativeHistory(uid: String, data: MutableList<String>? ) {
            if (data == null) return
            val jsonData = Gson().toJson(data)
            getPreferences().edit().putString(uid + "ai_text_2_video_negative_history_key", jsonData).commit()
        }

        /**
         * Called when the replace dialog is shown, which makes the prompt a once-per-day event for
         * the generator mode.
         */
        fun setGeneratorSampleReplaceTime(time: Long) {
            getPreferences().edit().putLong("ai_generator_sample_replace_time", time).apply()
        }

        fun setText2VideoSampleReplaceTime(time: Long) {
            getPreferences().edit().putLong("ai_text2video_sample_replace_time", time).apply()
        }
    }

    /**
     * Each subclass captures the generic ArrayList<String> type so Gson can rebuild a typed list;
     * all six describe the same type.
     */
    class GeneratorHistoryType: TypeToken<ArrayList<String>>()
    class CustomizeHistoryType: TypeToken<ArrayList<String>>()
    class Img2ImgHistoryType: TypeToken<ArrayList<String>>()
    class Img2VideoHistoryType: TypeToken<ArrayList<String>>()
    class Text2VideoHistoryType: TypeToken<ArrayList<String>>()
    class OtherHistoryType: TypeToken<ArrayList<String>>()

}
