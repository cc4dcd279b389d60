/*
 * Keeps one loaded splash ad with its load time, as a process-wide singleton. loadAd2 starts a
 * load only when consent allows, no load is running, no cached ad is still valid, the context is
 * non-null and the user is not a subscriber. The listener clears isLoadingAd on both success and
 * failure. getValidAppOpenAd returns the cached ad only within four hours of loadTime, and reset
 * clears the cache.
 */
package com.caldebex.fotorsdk.ad

import android.content.Context
import android.util.Log
import com.PinkiePie
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.caldebex.fotorsdk.utils.TradPlusUtils
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.splash.SplashAdListener
import kotlin.LazyThreadSafetyMode

class OpenAdManager {

    /**
     * Public and mutable; while true, loadAd2 starts no new load.
     */
    var isLoadingAd = false
    /**
     * Epoch milliseconds of the last successful load; the start value 0 makes the elapsed time
     * huge, so no ad counts as valid before the first load.
     */
    var loadTime: Long = 0

    private var appOpenAd: TPAdInfo? = null


    companion object {
        private val lazyInstance:Lazy<OpenAdManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OpenAdManager()
        }
        @JvmStatic
        fun getInstance():OpenAdManager{
            return lazyInstance.value
        }
    }
    /*
    * 获取有效的广告
    * */
    fun getValidAppOpenAd():TPAdInfo?{
        //默认创建过4个小时一直有效
        if (System.currentTimeMillis() - loadTime < 14400000) {
            // An ad loaded at time T is returned at T+3h and gives null at T+5h, though appOpenAd
            // itself is not cleared.
            return appOpenAd
        }
        return null
    }

    /*
    * 加载广告
    * */
    fun loadAd2(context: Context?){
        Log.d("OpenAdManager","loadAd() called with: context = $context appopenAd=$appOpenAd isLoadingAd=$isLoadingAd SubscribeManager.getInstance().isProUser=${SubscribeManager.getInstance().isProUser}")
        // canInitAd2 is checked first and returns false for a null context, so the later context
        // != null test only lets the compiler treat context as non-null.
        if (AdmobEEASettingHelper.getInstance().canInitAd2(context) &&!isLoadingAd && getValidAppOpenAd() == null && context!=null && !SubscribeManager.getInstance().isProUser) {
            Log.d("OpenAdManager","loadAd() called with: 不会中断 isLoadingAd=$isLoadingAd appopenAd=${appOpenAd}")
            // Set before the request so calls made during the load are refused.
            isLoadingAd = true
            TradPlusUtils.getInstance().loadSplash(
                context.applicationContext,
                object : SplashAdListener() {
                    override fun onAdLoaded(info: TPAdInfo, ad: TPBaseAd?) {
                        PinkiePie.DianePie()
                        isLoadingAd = false
                        appOpenAd = info
                        // Saving the time starts the four-hour validity window.
                        loadTime = System.currentTimeMillis()
                    }

                    override fun onAdLoadFailed(error: TPAdError?) {
                        super.onAdLoadFailed(error)
                        // A failed load only clears the flag, so any earlier ad and its time stay.
                        isLoadingAd = false
                    }

                }
            )
        }
    }

    /*
    * 重置广告
    * */
    fun reset() {
        // loadTime is left as is, but getValidAppOpenAd still returns null because the ad is
        // cleared.
        appOpenAd = null
        isLoadingAd = false
    }
}
