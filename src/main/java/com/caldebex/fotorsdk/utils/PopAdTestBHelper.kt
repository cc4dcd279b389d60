package com.caldebex.fotorsdk.utils

import com.blankj.utilcode.util.SPUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Caps the subscribe page that a tool opens on entry: for each entry point (scene) it is shown at
 * most once a day. isShowSubscribe answers whether it may be shown now and, if so, counts it as
 * shown.
 */
object PopAdTestBHelper {

    private const val KEY_PREFIX = "key_pop_subscribe_day_"

    @JvmStatic
    fun isShowSubscribe(scene: Int): Boolean {
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        val sp = SPUtils.getInstance()
        if (sp.getString(KEY_PREFIX + scene, "") == today) {
            return false
        }
        sp.put(KEY_PREFIX + scene, today)
        return true
    }
}
