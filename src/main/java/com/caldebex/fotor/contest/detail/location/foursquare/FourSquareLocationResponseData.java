package com.caldebex.fotor.contest.detail.location.foursquare;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * The venue search reply: its venues sit under "response".
 */
public class FourSquareLocationResponseData implements INonProguard {
    private FourSquareLocationResponseBean response;

    public FourSquareLocationResponseBean getResponse() {
        return response;
    }
}
