/*
 * Receives a venue search's result list, or a failure signal.
 */
package com.caldebex.fotor.contest.detail.location.foursquare;

import java.util.List;

public interface VenueSearchCallback {
    void onSuccess(List<FourSquareLocationResponseBean.VenuesBean> venues);

    void onFailure();
}
