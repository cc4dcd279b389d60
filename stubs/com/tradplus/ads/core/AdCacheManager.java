// Stand-in for the TradPlus ad SDK (a service not on Maven Central): the ad cache, which never holds an ad.
package com.tradplus.ads.core;

public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /** Number of ready ads for the unit: always 0, the stand-in loads none. */
    public int getIncludeBottomReadyNum(String adUnitId) {
        return 0;
    }
}
