// Stand-in for the TradPlus ad SDK (a service not on Maven Central): per-waterfall-layer load events.
package com.tradplus.ads.open;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface LoadAdEveryLayerListener {
    void onAdAllLoaded(boolean isSuccess);

    void onAdIsLoading(String adUnitId);

    void onAdStartLoad(String adUnitId);

    void onBiddingEnd(TPAdInfo tpAdInfo, TPAdError adError);

    void onBiddingStart(TPAdInfo tpAdInfo);

    void oneLayerLoadFailed(TPAdError adError, TPAdInfo tpAdInfo);

    void oneLayerLoadStart(TPAdInfo tpAdInfo);

    void oneLayerLoaded(TPAdInfo tpAdInfo);
}
