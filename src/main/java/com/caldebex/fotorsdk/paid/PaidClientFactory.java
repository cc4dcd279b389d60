package com.caldebex.fotorsdk.paid;

import com.caldebex.fotorsdk.paid.google.GoogleBillingProvider;

public class PaidClientFactory {

    /**
     * Every call creates a new, separate GoogleBillingProvider, so no client is shared.
     */
    public static PaidClient create() {
        return new GoogleBillingProvider();
    }

}
