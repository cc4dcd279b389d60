/*
 * Wraps the TradPlus ad SDK in one shared instance that loads and shows interstitial, rewarded,
 * splash and banner ads. Each load method builds a fresh ad object on the application context and
 * attaches a logging per-layer listener plus an ad listener. The show methods act only when the
 * stored object reports isReady, and they swap in a new listener before the ad appears. Every path
 * except the rewarded one is skipped for pro users or while the FotorAdManager shield is active.
 * init must run first, and a load must come before the matching show or canShow call.
 */
package com.caldebex.fotorsdk.utils

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.PinkiePie
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.ad.FotorAdManager
import com.caldebex.fotorsdk.ad.OpenAdManager
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager
import com.google.android.gms.ads.MobileAds
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.base.GlobalTradPlus
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.LoadAdEveryLayerListener
import com.tradplus.ads.open.TradPlusSdk
import com.tradplus.ads.open.banner.BannerAdListener
import com.tradplus.ads.open.banner.TPBanner
import com.tradplus.ads.open.interstitial.InterstitialAdListener
import com.tradplus.ads.open.interstitial.TPInterstitial
import com.tradplus.ads.open.reward.RewardAdListener
import com.tradplus.ads.open.reward.TPReward
import com.tradplus.ads.open.splash.SplashAdListener
import com.tradplus.ads.open.splash.TPSplash
import kotlin.LazyThreadSafetyMode

/**
 * The three ad fields are plain vars with no locking, and each load call overwrites them without
 * destroying the previous object.
 */
class TradPlusUtils {
    /**
     * Stays null until loadInterstitial runs, so until then showInterstitial does nothing and
     * canShowSaveAd returns false.
     */
    var tpInterstitial: TPInterstitial? = null
    /**
     * Replaced inside showRewardAd, which calls loadTpReward right after the show call, so this
     * field always points at the next ad rather than the one on screen.
     */
    var tpReward: TPReward? = null
    var tpSplash: TPSplash? = null

    companion object {
        private const val TAG = "TradPlusUtils"

        /**
         * The SYNCHRONIZED lazy block builds the instance once, on the first getInstance call from
         * any thread, and every later call returns that same object.
         */
        private val sInstance: TradPlusUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TradPlusUtils()
        }

        @JvmStatic
        fun getInstance(): TradPlusUtils = sInstance

        /**
         * Every error callback in this class ends up here, so any error reporting added to this
         * method reaches interstitial, reward, splash, banner and per-layer failures alike.
         */
        fun parintError(p1: TPAdError?) {
            // Ad errors are not reported anywhere.
        }
    }

    /**
     * Only the child at index 0 is checked for a TPBanner to destroy. removeAllViews then clears
     * every child either way, and a null group does nothing at all.
     */
    fun bannerAdDestroy(group: ViewGroup?) {
        Log.e(TAG, "bannerAdDestroy() called with: container = $group")
        group?.apply {
            if (childCount > 0) {
                // showTpBannerAd appends its banner with addView, so the banner sits at index 0
                // only when the container was empty beforehand.
                getChildAt(0)?.run {
                    if (this is TPBanner) {
                        onDestroy()
                        Log.e(TAG, "bannerAdDestroy() called with: childAt = $this")
                    }
                }
            }
            removeAllViews()
        }
    }

    /**
     * A new listener object is returned on each call, so every ad object gets its own. Apart from
     * failures, all it does is log.
     */
    fun genEverLayerListener(): LoadAdEveryLayerListener {
        return object : LoadAdEveryLayerListener {
            override fun onAdAllLoaded(p0: Boolean) {
                LogUtils.w(TAG, "onAdAllLoaded() called with: isSuccess = $p0")
            }

            override fun onAdIsLoading(p0: String?) {
                Log.w(TAG, "onAdIsLoading() called with: adUnitId = $p0")
            }

            override fun onAdStartLoad(p0: String?) {
                LogUtils.w(TAG, "onAdStartLoad() called with: adUnitId = $p0")
            }

            override fun onBiddingEnd(p0: TPAdInfo?, p1: TPAdError?) {
                Log.w(TAG, "onBiddingEnd() called with: tpAdInfo = $p0, adError = $p1")
            }

            override fun onBiddingStart(p0: TPAdInfo?) {
                Log.w(TAG, "onBiddingStart() called with: tpAdInfo = $p0")
            }

            /**
             * Per-layer load failures go to parintError instead of a log line.
             */
            override fun oneLayerLoadFailed(p0: TPAdError?, p1: TPAdInfo?) {
                parintError(p0)
            }

            override fun oneLayerLoadStart(p0: TPAdInfo?) {
                LogUtils.w(TAG, "oneLayerLoadStart() called with: tpAdInfo = $p0")

            }

            override fun oneLayerLoaded(p0: TPAdInfo?) {
                LogUtils.w(TAG, "oneLayerLoaded() called with: adInfo = $p0")
            }

        }
    }

    /**
     * The init listener is registered before initSdk is called, so the callback is already in
     * place when TradPlus finishes starting up.
     */
    fun init(context: Context) {
        TradPlusSdk.setTradPlusInitListener {
            LogUtils.d(TAG, "setTradPlusInitListener() called")
            // MobileAds setup starts only after TradPlus reports ready. App volume is set to 0
            // inside the MobileAds completion callback.
            MobileAds.initialize(context) {
                MobileAds.setAppVolume(0f)
            }
            // This runs right after MobileAds.initialize is called and does not wait for its
            // completion callback.
            OpenAdManager.getInstance().loadAd2(context)
        }
        TradPlusSdk.initSdk(context, "YOUR_TRADPLUS_APP_ID")

    }

    fun loadInterstitial(activity: Context) {
        // The same pro-user and shield check guards loadSplash, showInterstitial, showSplashAd and
        // showTpBannerAd. loadTpReward and showRewardAd skip it.
        if (!SubscribeManager.getInstance().isProUser && !FotorAdManager.getInstance().isShieldActive) {
            LogUtils.d(TAG, "loadInterstitial() called with: activity = $activity")
            // The application context is used here, so the stored ad object holds no reference to
            // the calling activity.
            tpInterstitial = TPInterstitial(activity.applicationContext, "YOUR_INTERSTITIAL_AD_UNIT_ID").apply {
                setAllAdLoadListener(genEverLayerListener())
            }
            tpInterstitial?.apply {
                // This listener only logs. If showInterstitial finds the ad ready, it replaces
                // this listener.
                setAdListener(object : InterstitialAdListener {
                    override fun onAdClicked(p0: TPAdInfo?) {
                        LogUtils.d(TAG, "onAdClicked() called with: tpAdInfo = $p0")
                    }

                    override fun onAdClosed(p0: TPAdInfo?) {
                        LogUtils.d(TAG, "onAdClosed() called with: tpAdInfo = $p0")
                    }



                    override fun onAdFailed(p0: TPAdError?) {
                        LogUtils.d(TAG, "onAdFailed() called with: error = ${p0?.errorMsg}")
                        parintError(p0)
                    }

                    override fun onAdImpression(p0: TPAdInfo?) {
                        LogUtils.d(TAG, "onAdImpression() called with: tpAdInfo = $p0")

                    }

                    override fun onAdLoaded(p0: TPAdInfo?) {
                        LogUtils.d(TAG, "onAdLoaded() called with: tpAdInfo = $p0")

                    }

                    override fun onAdVideoEnd(p0: TPAdInfo?) {
                        LogUtils.d(TAG, "onAdVideoEnd() called with: tpAdInfo = $p0")

                    }

                    override fun onAdVideoError(p0: TPAdInfo?, p1: TPAdError?) {
                        LogUtils.d(TAG, "onAdVideoError() called with: tpAdInfo = $p0, error = $p1")
                        parintError(p1)
                    }

                    override fun onAdVideoStart(p0: TPAdInfo?) {
                        LogUtils.d(TAG, "onAdVideoStart() called with: tpAdInfo = $p0")

                    }

                })
            }
            tpInterstitial?.apply {
                PinkiePie.DianePie()
            }
        }
    }

    /**
     * The optional splashAdListener hears only about load failures from here, and its non-null
     * check inside onAdLoaded gates a second call. Click, close and impression forwarding happens
     * only in showSplashAd.
     */
    fun loadSplash(activity: Context, splashAdListener: SplashAdListener? = null) {
        if (!SubscribeManager.getInstance().isProUser && !FotorAdManager.getInstance().isShieldActive) {
            LogUtils.d(TAG, "loadSplash() called with: activity = $activity, splashAdListener = $splashAdListener")
            tpSplash = TPSplash(activity.applicationContext, "YOUR_SPLASH_AD_UNIT_ID").apply {
                setAllAdLoadListener(genEverLayerListener())
            }
            tpSplash?.setAdListener(object : SplashAdListener() {
                override fun onAdClicked(p0: TPAdInfo?) {
                    super.onAdClicked(p0)
                    LogUtils.d(TAG, "onAdClicked() called with: tpAdInfo = $p0")
                }

                override fun onAdImpression(p0: TPAdInfo?) {
                    super.onAdImpression(p0)
                    LogUtils.d(TAG, "onAdImpression() called with: tpAdInfo = $p0")

                }

                override fun onAdLoadFailed(p0: TPAdError?) {
                    super.onAdLoadFailed(p0)
                    LogUtils.d(TAG, "onAdLoadFailed() called with: tpAdError = ${p0?.errorMsg}")
                    parintError(p0)
                    // A caller waiting on a splash load is told about failures here, after the
                    // local logging.
                    splashAdListener?.onAdLoadFailed(p0)
                }

                // Unlike the other overrides in this listener, this one does not call super.
                override fun onAdLoaded(p0: TPAdInfo?, p1: TPBaseAd?) {
                    PinkiePie.DianePie()
                    LogUtils.d(TAG, "onAdLoaded() called with: tpAdInfo = $p0, tpBaseAd = $p1")

                    // A load with no caller listener skips the second call inside this branch.
                    if (splashAdListener != null) {
                        PinkiePie.DianePie()
                    }

                }

                override fun onAdShowFailed(p0: TPAdInfo?, p1: TPAdError?) {
                    super.onAdShowFailed(p0, p1)
                    LogUtils.d(TAG, "onAdShowFailed() called with: tpAdInfo = $p0, tpAdError = $p1")
                    parintError(p1)

                }

            })
            tpSplash?.apply {
                PinkiePie.DianePie()
            }
        }

    }

    /**
     * No pro-user or shield check applies here. Each call replaces tpReward with a new TPReward,
     * and nothing destroys the previous one.
     */
    fun loadTpReward(activity: FragmentActivity) {
        LogUtils.d(TAG, "loadTpReward() called with: activity = $activity")
        tpReward = TPReward(activity.applicationContext, "YOUR_REWARD_AD_UNIT_ID").apply {
            setAllAdLoadListener(genEverLayerListener())
        }

        tpReward?.apply {

            // This logging listener applies until showRewardAd swaps in the caller's listener on
            // this same object.
            setAdListener(object : RewardAdListener {

                override fun onAdReward(p0: TPAdInfo?) {
                    //用于奖励成功回调
                    LogUtils.d(TAG, "onAdReward() called with: tpAdInfo = $p0")

                }

                override fun onAdFailed(p0: TPAdError?) {
                    LogUtils.d(TAG, "onAdFailed() called with: error = $p0")
                    parintError(p0)

                }

                override fun onAdImpression(p0: TPAdInfo?) {
                    LogUtils.d(TAG, "onAdImpression() called with: tpAdInfo = $p0")

                }

                override fun onAdLoaded(p0: TPAdInfo?) {
                    LogUtils.d(TAG, "onAdLoaded() called with: tpAdInfo = $p0")

                }

                override fun onAdClicked(p0: TPAdInfo?) {
                    LogUtils.d(TAG, "onAdClicked() called with: tpAdInfo = $p0")

                }

                override fun onAdClosed(p0: TPAdInfo?) {
                    LogUtils.d(TAG, "onAdClosed() called with: tpAdInfo = $p0")
                }

                override fun onAdVideoEnd(p0: TPAdInfo?) {
                    LogUtils.d(TAG, "onAdVideoEnd() called with: tpAdInfo = $p0")

                }

                override fun onAdVideoError(p0: TPAdInfo?, p1: TPAdError?) {

                    LogUtils.d(TAG, "onAdVideoError() called with: tpAdInfo = $p0, error = $p1")
                    parintError(p1)

                }

                override fun onAdVideoStart(p0: TPAdInfo?) {
                    LogUtils.d(TAG, "onAdVideoStart() called with: tpAdInfo = $p0")

                }

            })

            PinkiePie.DianePie()

        }
    }

    /**
     * jobToRun is run only from the close callback below. When the user is pro, the shield is
     * active or no interstitial is ready, the method returns without running it.
     */
    fun showInterstitial(activity: FragmentActivity, jobToRun: Runnable?) {
        if (!SubscribeManager.getInstance().isProUser && !FotorAdManager.getInstance().isShieldActive) {

            // The job is held strongly until the ad closes, so it is not dropped before then.
            // A null jobToRun leaves nothing to run, and the close handler then does nothing.
            var pendingJob: Runnable? = jobToRun
            if (tpInterstitial?.isReady == true) {
                AnalyticsHub.reportAdvertiseShow("result_page")
                tpInterstitial?.apply {
                    PinkiePie.DianePie()
                }
                // The close-handling listener is set after the PinkiePie call and replaces the
                // logging listener from loadInterstitial. All other callbacks here are empty.
                tpInterstitial?.setAdListener(object : InterstitialAdListener {
                    override fun onAdClicked(p0: TPAdInfo?) {
                    }

                    override fun onAdClosed(p0: TPAdInfo?) {
                        LogUtils.d("onAdClosed $p0")
                        // Running the job and then setting pendingJob to null means that if
                        // onAdClosed fires twice, the job still runs only once.
                        pendingJob?.run()
                        pendingJob = null
                    }

                    override fun onAdFailed(p0: TPAdError?) {
                    }

                    override fun onAdImpression(p0: TPAdInfo?) {
                    }

                    override fun onAdLoaded(p0: TPAdInfo?) {
                    }

                    override fun onAdVideoEnd(p0: TPAdInfo?) {

                    }

                    override fun onAdVideoError(p0: TPAdInfo?, p1: TPAdError?) {

                    }

                    override fun onAdVideoStart(p0: TPAdInfo?) {

                    }

                })
            }
        }

    }

    /**
     * A reward is shown only when tpReward is ready. Otherwise nothing happens and the caller's
     * listener is never attached.
     */
    fun showRewardAd(activity: FragmentActivity, rewardAdListener: RewardAdListener? = null) {
        LogUtils.d(TAG, "showRewardAd() called with: activity = $activity, rewardAdListener = $rewardAdListener")

        if (tpReward?.isReady == true) {
            // The caller's listener, which may be null, replaces the logging listener on the ad
            // about to be shown. The fresh object that loadTpReward builds next gets the logging
            // listener again.
            tpReward?.setAdListener(rewardAdListener)
            tpReward?.apply {
                PinkiePie.DianePie()
            }
            // Reloading immediately after the show call means the next showRewardAd can find a
            // ready ad without a separate load step.
            loadTpReward(activity)
        }
    }


    fun showSplashAd(activity: FragmentActivity, containerView: ViewGroup?, splashAdListener: SplashAdListener? = null) {
        if (!SubscribeManager.getInstance().isProUser && !FotorAdManager.getInstance().isShieldActive) {

            // Nothing happens unless loadSplash has already produced a ready splash, and
            // canShowSplashAd reports that same condition.
            if (tpSplash?.isReady == true) {
                // The splash was loaded on the application context, so the SDK is handed the
                // current activity before showing.
                GlobalTradPlus.getInstance().refreshContext(activity)
                tpSplash?.setAllAdLoadListener(genEverLayerListener())
                // Clicks, closes, impressions and show failures are passed on to the caller's
                // listener. Zoom-out events are only logged.
                tpSplash?.setAdListener(object : SplashAdListener() {
                    override fun onAdClicked(p0: TPAdInfo?) {
                        super.onAdClicked(p0)
                        LogUtils.d(TAG, "onAdClicked() called with: tpAdInfo = $p0")
                        splashAdListener?.onAdClicked(p0)
                    }


                    override fun onAdClosed(p0: TPAdInfo?) {
                        super.onAdClosed(p0)
                        LogUtils.d(TAG, "onAdClosed() called with: tpAdInfo = $p0")
                        splashAdListener?.onAdClosed(p0)
                    }

                    override fun onAdImpression(p0: TPAdInfo?) {
                        super.onAdImpression(p0)
                        LogUtils.d(TAG, "onAdImpression() called with: tpAdInfo = $p0")
                        splashAdListener?.onAdImpression(p0)
                    }


                    override fun onAdShowFailed(p0: TPAdInfo?, p1: TPAdError?) {
                        parintError(p1)
                        super.onAdShowFailed(p0, p1)
                        LogUtils.d(TAG, "onAdShowFailed() called with: tpAdInfo = $p0, tpAdError = $p1")
                        splashAdListener?.onAdShowFailed(p0, p1)
                    }

                    override fun onZoomOutEnd(p0: TPAdInfo?) {
                        super.onZoomOutEnd(p0)
                        LogUtils.d(TAG, "onZoomOutEnd() called with: adInfo = $p0")
                    }

                    override fun onZoomOutStart(p0: TPAdInfo?) {
                        super.onZoomOutStart(p0)
                        LogUtils.d(TAG, "onZoomOutStart() called with: adInfo = $p0")
                    }
                })
                tpSplash?.apply {
                    PinkiePie.DianePie()
                }
            }
        }
    }

    /**
     * A new TPBanner is built on every call, so bannerAdDestroy is needed to destroy the previous
     * banner before the same container is reused.
     */
    fun showTpBannerAd(needLoadedCallBack: Boolean, context: Context, container: ViewGroup?, unitId: String, tpBannerListener: BannerAdListener? = null) {
        if (!SubscribeManager.getInstance().isProUser && !FotorAdManager.getInstance().isShieldActive) {
            val tpbanner = TPBanner(context)
            tpbanner.setAllAdLoadListener(genEverLayerListener())
            // Of this listener's callbacks, only clicks, closes and impressions are passed on to
            // tpBannerListener. Load and show failures are only logged.
            tpbanner.setAdListener(object : BannerAdListener() {
                override fun onAdClicked(p0: TPAdInfo?) {
                    super.onAdClicked(p0)
                    tpBannerListener?.onAdClicked(p0)
                    LogUtils.d(TAG, "onAdClicked() called with: tpAdInfo = $p0")
                }

                override fun onAdClosed(p0: TPAdInfo?) {
                    super.onAdClosed(p0)
                    tpBannerListener?.onAdClosed(p0)
                    LogUtils.d(TAG, "onAdClosed() called with: tpAdInfo = $p0")

                }

                override fun onAdImpression(p0: TPAdInfo?) {
                    super.onAdImpression(p0)
                    tpBannerListener?.onAdImpression(p0)
                    LogUtils.d(TAG, "onAdImpression() called with: tpAdInfo = $p0")
                }

                override fun onAdLoadFailed(p0: TPAdError?) {
                    super.onAdLoadFailed(p0)
                    parintError(p0)
                    LogUtils.d(TAG, "onAdLoadFailed() called with: error = ${p0?.errorMsg}")
                }

                override fun onAdLoaded(p0: TPAdInfo?) {
                    PinkiePie.DianePie()
                    // The second call runs only when the caller asked for a loaded callback and
                    // supplied a listener.
                    if (needLoadedCallBack && tpBannerListener != null) {
                        PinkiePie.DianePie()
                    }
                    LogUtils.d(TAG, "onAdLoaded() called with: tpAdInfo = $p0")

                }

                override fun onAdShowFailed(p0: TPAdError?, p1: TPAdInfo?) {
                    parintError(p0)
                    super.onAdShowFailed(p0, p1)
                    LogUtils.d(TAG, "onAdShowFailed() called with: error = $p0, tpAdInfo = $p1")
                }

                override fun onBannerRefreshed() {
                    super.onBannerRefreshed()
                    LogUtils.d(TAG, "onBannerRefreshed() called")
                }
            }
            )
            PinkiePie.DianePie()
            // With a null container, the banner is created and gets its listeners but is never
            // attached to any view.
            container?.addView(tpbanner)
            Log.d(TAG, "showTpBannerAd() called with: needLoadedCallBack = $needLoadedCallBack, context = $context, container = $container, unitId = $unitId, tpBannerListener = $tpBannerListener tpbanner=${tpbanner}")
        }
    }

    /**
     * Returns false when no interstitial has been loaded yet, because a null tpInterstitial fails
     * the == true check.
     */
    fun canShowSaveAd(): Boolean {
        return tpInterstitial?.isReady == true
    }

    /**
     * Reads isReady twice, once for the log line and once for the return, so in principle the two
     * values can differ.
     */
    fun canShowSplashAd(): Boolean {
        Log.d(TAG, "canShowSplashAd() called =" + (tpSplash?.isReady == true))
        return tpSplash?.isReady == true
    }

}
