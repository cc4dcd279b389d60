// Stand-in for the AppsFlyer SDK (analytics; no served version has this API): the result of sending an event.
package com.appsflyer;

public interface AppsFlyerTrackingRequestListener {
    void onTrackingRequestSuccess();

    void onTrackingRequestFailure(String error);
}
