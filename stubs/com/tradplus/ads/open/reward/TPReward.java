// Stand-in for the TradPlus ad SDK (a service not on Maven Central): a rewarded unit that is never ready, so it grants no reward.
package com.tradplus.ads.open.reward;

import android.content.Context;

import com.tradplus.ads.open.LoadAdEveryLayerListener;

public class TPReward {
    private final String adUnitId;
    private RewardAdListener adListener;
    private LoadAdEveryLayerListener allAdLoadListener;

    public TPReward(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(RewardAdListener listener) {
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
