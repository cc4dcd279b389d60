package com.caldebex.fotor.badge;

import com.android.volley.Request;
import com.caldebex.fotor.App;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.tradplus.ads.as5;

public class BadgeApi extends ApiRequests {
    /**
     * Uses the application context App.instance. The response is parsed into Badge.BadgeResponse
     * and handed to callback.
     */
    public static Request fetchBadge(ApiRequests.ResponseCallback<Badge.BadgeResponse> callback) {
        return getRequest(App.instance, as5.y(), callback, Badge.BadgeResponse.class);
    }
}
