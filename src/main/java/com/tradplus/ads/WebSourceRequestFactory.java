/*
 * Creates a WebSourceRegistrationRequest builder by passing the source parameter list and the
 * top-origin Uri straight to the Android constructor.
 */
package com.tradplus.ads;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;

import java.util.List;

public final class WebSourceRequestFactory {

    public static WebSourceRegistrationRequest.Builder createBuilder(List sourceParams, Uri topOriginUri) {
        return new WebSourceRegistrationRequest.Builder(sourceParams, topOriginUri);
    }

}
