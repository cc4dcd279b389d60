package com.caldebex.fotor.push;

import com.caldebex.fotor.log.LoggerFactory;

public class PushConstants {
    /**
     * 20 000 ms (20 s) when logging is on, otherwise 300 000 ms (5 min).
     */
    public static final int INTERVAL_MS = LoggerFactory.enabled ? 20 * 1000 : 5 * 60 * 1000;
}
