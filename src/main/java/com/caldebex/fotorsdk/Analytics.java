package com.caldebex.fotorsdk;

import com.tradplus.ads.AnalyticsHub;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's event log: each event goes to AnalyticsHub, with no, one or several parameters.
 */
public class Analytics {
    /** Name of the subscribe page last opened, sent with pro_sub_page_show. */
    public static String subscribePageName = AnalyticsHub.defaultPage;

    public static void logEvent(String event) {
        AnalyticsHub.reportEvent(event);
    }

    public static void logEvent(String event, String key, String value) {
        AnalyticsHub.reportEventWithParam(event, key, value);
    }

    public static void logEvent(String event, Map<String, ?> params) {
        AnalyticsHub.dispatchEvent(event, params == null ? new HashMap<>(0) : new HashMap<>(params));
    }
}
