/*
 * Returns a new GoogleBillingProvider as the PaidService on each call.
 */
package com.caldebex.fotorsdk.paid;

import com.caldebex.fotorsdk.paid.google.GoogleBillingProvider;

public class PaidServiceFactory {

    public static PaidService createPaidService() {
        return new GoogleBillingProvider();
    }
}
