package com.caldebex.base.fomediation.base.priority;

import com.caldebex.base.fomediation.utils.FOAdLog;

/**
 * Fetches the ad networks' priority config. No ad network is part of the build, so there is no
 * config to fetch and the defaults stay.
 */
public class PriorityConfigManager {
    private static final PriorityConfigManager INSTANCE = new PriorityConfigManager();

    private PriorityConfigManager() {
    }

    public static PriorityConfigManager getInstance() {
        return INSTANCE;
    }

    public void fetchConfig() {
        FOAdLog.debug("fetch priority config: defaults kept");
    }
}
