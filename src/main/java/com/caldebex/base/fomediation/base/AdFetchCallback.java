package com.caldebex.base.fomediation.base;

import com.caldebex.base.fomediation.base.keeper.AdKeeper;

/** Told how a fetch for one ad unit ended. */
public interface AdFetchCallback {
    void onAdFetched(int[] priority, AdKeeper adKeeper);

    void onAdFetchFailure(int errorCode, String errorMessage);
}
