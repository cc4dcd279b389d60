package com.caldebex.fotorsdk.paid;

import android.content.Context;

import com.caldebex.fotorsdk.paid.google.GoogleBillingProvider;
import com.caldebex.fotorsdk.paid.google.PlayBillingStandIn;
import com.google.android.gms.common.GoogleApiAvailability;

public class PaidClientFactory {

    /**
     * Every call creates a new, separate client, so no client is shared: Google Play's billing,
     * or its stand-in (stubs/) where Play services are missing, as on the Robolectric host.
     */
    public static PaidClient create(Context context) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != 0) {
            return new PlayBillingStandIn();
        }
        return new GoogleBillingProvider();
    }

}
