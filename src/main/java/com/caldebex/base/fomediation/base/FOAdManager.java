package com.caldebex.base.fomediation.base;

import com.caldebex.base.fomediation.entity.FOAdUnitEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * One AdRequester per ad unit. The ad networks are not part of the build, so nothing is ever
 * cached and every fetch ends with no fill.
 */
public class FOAdManager {
    private static final FOAdManager INSTANCE = new FOAdManager();

    private final Map<Integer, AdRequester> requesters = new HashMap<>();

    private FOAdManager() {
    }

    public static FOAdManager getInstance() {
        return INSTANCE;
    }

    public synchronized AdRequester getAdRequester(FOAdUnitEntity adUnitEntity) {
        AdRequester requester = requesters.get(adUnitEntity.getUnitId());
        if (requester == null) {
            requester = new AdRequester(adUnitEntity);
            requesters.put(adUnitEntity.getUnitId(), requester);
        }
        return requester;
    }

    public boolean isCached(FOAdUnitEntity adUnitEntity) {
        return getAdRequester(adUnitEntity).getCachedKeeper() != null;
    }

    public void preload(FOAdUnitEntity adUnitEntity) {
        getAdRequester(adUnitEntity).fetchAd(null);
    }
}
