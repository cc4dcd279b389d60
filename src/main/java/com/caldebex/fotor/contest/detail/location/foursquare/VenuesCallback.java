/*
 * Receives the result of a venue search: a venue list or a failure.
 */
package com.caldebex.fotor.contest.detail.location.foursquare;

import java.util.List;

public interface VenuesCallback {
    void onVenuesLoaded(List<FourSquareLocationResponseBean.VenuesBean> venues);

    void onFailure();
}
