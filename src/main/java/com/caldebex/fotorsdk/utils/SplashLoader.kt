/*
 * Holds the pro-page card config in a process-wide singleton, filled either by a background API
 * fetch or, when that has not produced a value, from local fallbacks. Calling excute runs the
 * request on a supervised coroutine scope and, on success, saves the response as JSON in shared
 * preferences. getProConfigCardData returns the in-memory value, or else parses the cached JSON,
 * or else the bundled asset file. A read before the fetch finishes gets the fallback, and the
 * fetch's result later replaces it.
 */
package com.caldebex.fotorsdk.utils

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.caldebex.fotorsdk.api.pojo.ProConfigPageCardResp
import com.caldebex.fotorsdk.paid.GsonProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SplashLoader {
    private val TAG = "SplashLoader"

    companion object {
        const val cache_pro_config = "cache_pro_config"

        @JvmStatic
        val instance: SplashLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SplashLoader() }
    }
    var proConfigCard: ProConfigPageCardResp? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, and the handler logs
     * uncaught errors such as a failed request instead of crashing.
     */
    val coroutineScope =
        CoroutineScope(Dispatchers.Default + SupervisorJob() + CoroutineExceptionHandler { coroutineContext, throwable ->
            LogUtils.e(
                TAG, "null() called with: coroutineContext = $coroutineContext, throwable = $throwable"
            )
        } + CoroutineName("SplashLoader") )

    fun excute() {
        loadConfigProDatas()
    }
    fun getProConfigCardData(context: Context): ProConfigPageCardResp? {
        LogUtils.i(TAG, "getProConfigCard() called")
        // Fallbacks are read only while no value is held; after one parse the same object is
        // returned.
        if (proConfigCard == null) {
            Log.d(TAG,"getProConfigCardData() 网络数据为空。尝试读取缓存")
            var cacheStr = SPUtils.getInstance().getString(cache_pro_config)
            // A missing preference key yields an empty string, so the bundled asset is used on
            // first run.
            if (cacheStr == null || cacheStr.isEmpty()) {
                Log.d(TAG,"getProConfigCardData() 缓存为空。尝试读取内置")
                val inputStream = context.assets.open("proPageConfig.json")
                cacheStr = inputStream.reader().readText()
            }
            // Cache and asset are parsed with the same Gson that writes the cache.
            proConfigCard = GsonProvider.getGson().fromJson(cacheStr, ProConfigPageCardResp::class.java)
        }
        return proConfigCard
    }
    fun loadConfigProDatas() {
        coroutineScope.launch(Dispatchers.Default) {
            // The response is assigned whatever its status, but only a successful one is persisted
            // below.
            proConfigCard = FotorApiManager.instance.getApi().getProConfigPageCards("v2")
            if (proConfigCard?.isSuccess() == true) {
                val cacheStr = GsonProvider.getGson().toJson(proConfigCard)

                LogUtils.i(TAG, "loadConfigProDatas() end called cacheStr=$cacheStr")
                SPUtils.getInstance().put(cache_pro_config, cacheStr)
            }
        }
    }
}
