package com.caldebex.fotor.aigc.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/** Banner ads of the AI screens; the GoArt banner is kept as JSON in AdPref. */
class BannerAdResp : INonProguard {
    var goArtBannerAD: GoArtBannerAD? = null

    class GoArtBannerAD : INonProguard
}
