// Stand-in for the TradPlus ad SDK (a service not on Maven Central): interstitial ad events.
package com.tradplus.ads.open.interstitial;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface InterstitialAdListener {
    void onAdClicked(TPAdInfo tpAdInfo);

    void onAdClosed(TPAdInfo tpAdInfo);

    void onAdFailed(TPAdError tpAdError);

    void onAdImpression(TPAdInfo tpAdInfo);

    void onAdLoaded(TPAdInfo tpAdInfo);

    void onAdVideoEnd(TPAdInfo tpAdInfo);

    void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError);

    void onAdVideoStart(TPAdInfo tpAdInfo);
}
