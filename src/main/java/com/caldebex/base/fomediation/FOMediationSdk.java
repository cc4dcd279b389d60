/*
 * Ad mediation contract: set up through init with a context, an id string and a delegate, then per
 * ad unit it checks the cache, preloads, or returns a native ad loader.
 */
package com.caldebex.base.fomediation;

import android.content.Context;

import com.caldebex.base.fomediation.entity.FOAdUnitEntity;

public interface FOMediationSdk {

    enum PLUGIN_LOAD_STATUS {
        INITIAL,
        COMPLETED,
    }

    void init(Context context, String idfd, ISDKDelegate delegate);

    boolean checkCache(FOAdUnitEntity adUnitEntity);

    void preloadAd(FOAdUnitEntity adUnitEntity);

    FONativeAdHandler genLoader(FOAdUnitEntity adUnitEntity);

    void notifyFetchConfig();
}
