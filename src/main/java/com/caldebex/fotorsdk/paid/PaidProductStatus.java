/*
 * Result of a billing call: status code, product id, trial and purchased flags.
 */
package com.caldebex.fotorsdk.paid;

public interface PaidProductStatus {
    int getStatusCode();

    String getProductId();

    boolean isTrial();

    boolean isPurchased();
}
