// Stand-in for the TradPlus ad SDK (a service not on Maven Central): a splash unit that is never ready.
package com.tradplus.ads.open.splash;

import android.content.Context;

import com.tradplus.ads.open.LoadAdEveryLayerListener;

public class TPSplash {
    private final String adUnitId;
    private SplashAdListener adListener;
    private LoadAdEveryLayerListener allAdLoadListener;

    public TPSplash(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(SplashAdListener listener) {
        this.adListener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        this.allAdLoadListener = listener;
    }

    /** No ad is ever filled. */
    public boolean isReady() {
        return false;
    }
}
