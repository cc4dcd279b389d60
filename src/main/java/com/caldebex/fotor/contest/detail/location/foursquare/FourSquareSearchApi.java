/*
 * Builds a Volley GET request that searches for Foursquare venues near a coordinate. It passes the
 * parsed venue list, or a failure, to a VenuesCallback. The request is only returned, not queued,
 * so the caller must add it to a request queue. insertNamedLocation then changes a result list by
 * putting at its front an entry named after the first venue that has an address.
 */
package com.caldebex.fotor.contest.detail.location.foursquare;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.net.volley.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 搜索4Sequare
 */

public class FourSquareSearchApi {
    private static final String CLIENT_ID = "YOUR_FOURSQUARE_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_FOURSQUARE_CLIENT_SECRET";

    public static GsonRequest searchVenues(double lat, double lng, final VenuesCallback callback) {
        // An empty query adds no query parameter, so nearby venues are searched without a keyword.
        return searchVenues(lat, lng, "", callback);
    }

    public static GsonRequest searchVenues(double lat, double lng, String query, final VenuesCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("client_id", CLIENT_ID);
        params.put("client_secret", CLIENT_SECRET);
        // ll joins the coordinates with a comma: 31.2 and 121.5 give "31.2,121.5".
        params.put("ll", lat + "," + lng);
        if (!TextUtils.isEmpty(query)) {
            params.put("query", query);
        }
        // The search asks for at most 20 venues within 5000 meters.
        params.put("limit", "20");
        //版本日期
        params.put("v", "20170801");
        params.put("radius", "5000");
        // Results use the device's language code, such as "en" or "zh".
        params.put("locale", Locale.getDefault().getLanguage());
        String url = ApiClient.buildUrl("", params);

        GsonRequest<FourSquareLocationResponseData> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                params,
                FourSquareLocationResponseData.class,
                new Response.Listener<FourSquareLocationResponseData>() {
                    @Override
                    public void onResponse(FourSquareLocationResponseData response) {
                        // The venue list is passed on as it came, even when it is null.
                        List<FourSquareLocationResponseBean.VenuesBean> venues = response.getResponse().getVenues();
                        callback.onVenuesLoaded(venues);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error becomes a plain onFailure; the error's details are dropped.
                callback.onFailure();
            }
        });
        return request;
    }

    public static void insertNamedLocation(List<FourSquareLocationResponseBean.VenuesBean> venues) {
        // Only the first venue with a non-empty address is used, because the loop breaks there.
        FourSquareLocationResponseBean.VenuesBean.VenueLocation venueLocation = null;
        for (FourSquareLocationResponseBean.VenuesBean venue : venues) {
            FourSquareLocationResponseBean.VenuesBean.VenueLocation location = venue.getLocation();
            if (location != null && !TextUtils.isEmpty(location.getAddress())) {
                venueLocation = new FourSquareLocationResponseBean.VenuesBean.VenueLocation(location.getAddress(), location.getLat(), location.getLng());
                break;
            }
        }

        if (venueLocation != null) {
            FourSquareLocationResponseBean.VenuesBean venuesBean = new FourSquareLocationResponseBean.VenuesBean();
            venuesBean.setName(venueLocation.getAddress());
            venuesBean.setLocation(venueLocation);
            // The new venue goes at index 0, so the list must be mutable. For example, [A with no
            // address, B at "1 Main St"] becomes ["1 Main St", A, B]. If no venue has an address,
            // the list is left unchanged.
            venues.add(0, venuesBean);
        }

    }
}
