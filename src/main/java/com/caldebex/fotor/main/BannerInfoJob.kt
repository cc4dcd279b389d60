/*
 * Fetches home banners from the ad manager, falling back to the default banner when no valid ones
 * come back, and returns what the view model holder makes of them.
 */
package com.caldebex.fotor.main

import com.caldebex.fotor.api.pojo.HomeBannerResp
import com.tradplus.ads.SplashAdManager

internal class BannerInfoJob(private val fragment: HomePageFragment,
                            private val first: Boolean) {
    suspend fun run(): List<HomeBannerResp.HomeBannerObject>? {
        val response = SplashAdManager.instance.getValidBanners()
            ?: SplashAdManager.instance.loadDefaultBanner()
        return fragment.getMainViewModelHolder().processBannerData(response, first)
    }
}
