/*
 * Keeps a per-feature daily usage count in the "limit_by_day" preferences, stored as Gson JSON
 * under "fun_limit_" plus the feature type's name. recordUsage reads the stored record, increments
 * or resets its count depending on the day, and writes it back.
 */
package com.caldebex.fotorsdk.editor.utils.limit

import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory
import com.google.gson.Gson

class DayLimitManager : FeatureUsageListener {
    companion object {
        private const val SP_NAME = "limit_by_day"
    }

    data class LimitByDay(
        private val funName: String = "",
        var day: Long = 0,
        var count: Int = 0
    )

    private val gson = Gson()
    private var maxPerDay = 2

    /**
     * Returns null for a missing key, an empty value or JSON that fails to parse, so all three
     * count as no record.
     */
    private fun readLimitByDay(key: String): LimitByDay? {
        val json = SPUtils.getInstance(SP_NAME).getString(key, "")
        try {
            return if (!json.isNullOrEmpty()) {
                gson.fromJson(json, LimitByDay::class.java)
            } else {
                null
            }
        } catch (t: Throwable) {
            return null
        }
    }

    override fun recordUsage(type: FotorFeaturesFactory.FeatureType) {
        val funcName = "fun_limit_" + type.name
        // Whole days since the epoch in UTC, so the day changes at UTC midnight; for example,
        // 90,000,000 ms gives day 1.
        val nowDay: Long = System.currentTimeMillis() / 1000 / 60 / 60 / 24
        val lastDay = readLimitByDay(funcName)

        // Only features that already have a stored record are counted
        lastDay?.run {
            if (day == nowDay) {
                count++
            } else {
                day = nowDay
                count = 1
            }

            try {
                SPUtils.getInstance(SP_NAME).put(funcName, gson.toJson(this))
            } catch (t: Throwable) {
            }
        }
    }
}
