/*
 * Passes every request on unchanged. Until the shared companion level is nonnegative, it tries to
 * parse each response's x-user-level header into that level. A missing, empty or non-numeric
 * header leaves the level at -1, so the next response tries again.
 */
package com.caldebex.fotorsdk.utils

import android.util.Log
import com.google.android.gms.dynamite.descriptors.com.google.android.gms.measurement.dynamite.Av.RuRwTtSDaGigJ
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class UserLevelInterceptor :Interceptor{
    companion object{
        private const val KEY_LEVEL = "x-user-level"
        // -1 为未初始化
        var userLevel = -1
            private set
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val proceed = chain.proceed(chain.request())
        if (userLevel < 0) {
            try {
                val level = proceed.headers.get(KEY_LEVEL)
                if (!level.isNullOrEmpty()) {
                    // A negative value such as "-2" is stored but still counts as unset, so later
                    // responses overwrite it.
                    userLevel = level.toInt()
                    Log.d(javaClass.simpleName, RuRwTtSDaGigJ.bWH + userLevel)
                }
            } catch (e: Exception) {
                Log.e(javaClass.simpleName, "intercept: ", e)
            }
        }
        return proceed
    }
}
