// Stand-in for the SensorsData analytics SDK (no served version has all the calls the code makes): accepts events and properties and sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.webkit.WebView;

import org.json.JSONObject;

import java.util.UUID;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    /** An id for this run of the app; nothing is sent, so it is never tied to a device. */
    private final String anonymousId = UUID.randomUUID().toString();
    private String loginId;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public void logout() {
        loginId = null;
    }

    /** No analytics service is reachable: the event is dropped. */
    public void track(String eventName, JSONObject properties) {
    }

    /** The properties would ride along with every event; none is sent. */
    public void registerSuperProperties(JSONObject properties) {
    }

    /** No bridge is installed into the page. */
    public void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
    }
}
