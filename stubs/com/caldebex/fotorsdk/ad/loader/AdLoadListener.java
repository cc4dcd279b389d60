// Stand-in for the ad networks of the native ad widget (an ad stack of another version; ads are a service): hears of an ad's load; loads only ever fail.
package com.caldebex.fotorsdk.ad.loader;

import com.caldebex.fotorsdk.ad.model.AdInfo;

public interface AdLoadListener {
    default void onAdLoaded(AdInfo adInfo) {
    }

    default void onAdLoadFailed(String error) {
    }

    default void onAdClicked(AdInfo adInfo) {
    }
}
