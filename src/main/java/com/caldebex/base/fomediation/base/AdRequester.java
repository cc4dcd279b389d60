package com.caldebex.base.fomediation.base;

import com.caldebex.base.fomediation.FOAdErrorCode;
import com.caldebex.base.fomediation.base.keeper.AdKeeper;
import com.caldebex.base.fomediation.entity.FOAdUnitEntity;
import com.caldebex.base.fomediation.utils.FOAdLog;

import java.util.HashSet;
import java.util.Set;

/**
 * Fetches the ads of one unit. No ad network is part of the build, so every fetch ends with
 * NO_FILL.
 */
public class AdRequester {
    private final FOAdUnitEntity adUnitEntity;
    private final Set<AdFetchCallback> callbacks = new HashSet<>();
    private AdKeeper cachedKeeper;

    public AdRequester(FOAdUnitEntity adUnitEntity) {
        this.adUnitEntity = adUnitEntity;
    }

    public AdKeeper getCachedKeeper() {
        return cachedKeeper;
    }

    /** callback may be null for a preload. */
    public void fetchAd(AdFetchCallback callback) {
        FOAdLog.debug("fetch ad for unit " + adUnitEntity.getUnitId() + ": no fill");
        if (callback != null) {
            callbacks.add(callback);
            callback.onAdFetchFailure(FOAdErrorCode.NO_FILL, "no fill");
            callbacks.remove(callback);
        }
    }

    public void removeCallback(AdFetchCallback callback) {
        callbacks.remove(callback);
    }
}
