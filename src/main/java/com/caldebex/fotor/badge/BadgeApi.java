package com.caldebex.fotor.badge;

import com.android.volley.Request;
import com.caldebex.fotor.App;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotor.request.ApiUrls;

public class BadgeApi extends ApiRequests {
    /**
     * Uses the application context App.instance. Asks the contest red-point URL; the response is
     * parsed into Badge.BadgeResponse and handed to callback.
     */
    public static Request fetchBadge(ApiRequests.ResponseCallback<Badge.BadgeResponse> callback) {
        return getRequest(App.instance, ApiUrls.getRedPointUrl(), callback, Badge.BadgeResponse.class);
    }
}
