package com.tradplus.ads

import android.content.Context
import com.caldebex.fotor.api.pojo.SplashAdInfo
import com.caldebex.fotor.log.LoggerFactory

/**
 * The splash ad source of SplashAdManager: show asks the app's ad manager to fetch the launch
 * ads (they are kept for the next start), and findSplashAdInfo picks one of the kept ads.
 */
class SplashAdLoader(private val logger: LoggerFactory.Logger) {

    fun show(context: Context) {
        logger.debug("fetch splash ads")
        com.caldebex.fotor.ad.FotorAdManager.getInstance().fetchSplashAd(context)
    }

    fun findSplashAdInfo(): SplashAdInfo? = com.caldebex.fotor.ad.FotorAdManager.getInstance().getSplashAd()
}
