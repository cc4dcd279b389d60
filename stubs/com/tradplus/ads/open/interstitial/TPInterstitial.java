// Stand-in for the TradPlus ad SDK (a service not on Maven Central): an interstitial unit that is never ready.
package com.tradplus.ads.open.interstitial;

import android.content.Context;

import com.tradplus.ads.open.LoadAdEveryLayerListener;

public class TPInterstitial {
    private final String adUnitId;
    private InterstitialAdListener adListener;
    private LoadAdEveryLayerListener allAdLoadListener;

    public TPInterstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(InterstitialAdListener listener) {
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
