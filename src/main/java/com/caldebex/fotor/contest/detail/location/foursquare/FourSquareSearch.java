/*
 * Builds Volley GET requests for venues near a point from the Foursquare venue search endpoint,
 * and adds a new-place entry to a result list. searchVenues assembles the query parameters. The
 * returned GsonRequest parses the reply into FourSquareLocationResponseData and hands the venue
 * list, or a failure, to the VenueSearchCallback. addCurrentPlace works on such a list afterwards
 * and changes it in place.
 */
package com.caldebex.fotor.contest.detail.location.foursquare;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.net.volley.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FourSquareSearch {

    /**
     * Position-only search: the empty query means no query parameter is sent.
     */
    public static GsonRequest search(double lat, double lng, final VenueSearchCallback callback) {
        return searchVenues(lat, lng, "", callback);
    }

    public static GsonRequest searchVenues(double lat, double lng, String query, final VenueSearchCallback callback) {
        String clientId = "YOUR_FOURSQUARE_CLIENT_ID";
        String clientSecret = "YOUR_FOURSQUARE_CLIENT_SECRET";
        String url = "https://api.foursquare.com/v2/venues/search";
        Map<String, String> params = new HashMap<>();
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);
        // Position as "lat,lng"; for example 1.5 and 2.25 give "1.5,2.25".
        params.put("ll", lat + "," + lng);
        if (!TextUtils.isEmpty(query)) {
            params.put("query", query);
        }
        params.put("limit", "20");
        params.put("v", "20170801");
        params.put("radius", "5000");
        // Only the language part of the default locale, such as "en", is sent.
        params.put("locale", Locale.getDefault().getLanguage());

        String requestUrl = ApiRequests.buildUrl(url, params);
        // The request is only built here; the caller must add it to a Volley RequestQueue for it
        // to run, and the callback must not be null.
        GsonRequest<FourSquareLocationResponseData> request = new GsonRequest<>(Request.Method.GET, requestUrl, params, FourSquareLocationResponseData.class, new Response.Listener<FourSquareLocationResponseData>() {
            @Override
            public void onResponse(FourSquareLocationResponseData data) {
                List<FourSquareLocationResponseBean.VenuesBean> venues = data.getResponse().getVenues();
                callback.onSuccess(venues);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onFailure();
            }
        });
        return request;
    }

    /**
     * Puts a new-place entry, built from the first venue location with a non-empty address, at the head of the list.
     */
    public static void addCurrentPlace(List<FourSquareLocationResponseBean.VenuesBean> venues) {
        FourSquareLocationResponseBean.VenuesBean.VenueLocation newPlace = null;
        // The list must be non-null and must support add at index 0; if no venue has an address,
        // it is left unchanged.
        for (FourSquareLocationResponseBean.VenuesBean venue : venues) {
            FourSquareLocationResponseBean.VenuesBean.VenueLocation location = venue.getLocation();
            if (location != null && !TextUtils.isEmpty(location.getAddress())) {
                newPlace = new FourSquareLocationResponseBean.VenuesBean.VenueLocation(location.getAddress(), location.getLat(), location.getLng());
                break;
            }
        }
        if (newPlace != null) {
            FourSquareLocationResponseBean.VenuesBean venue = new FourSquareLocationResponseBean.VenuesBean();
            // The address also serves as the entry's display name.
            venue.setName(newPlace.getAddress());
            venue.setLocation(newPlace);
            venues.add(0, venue);
        }
    }
}
