/*
 * Common view of a store purchase: product id, purchase time and token.
 */
package com.caldebex.fotorsdk.paid;

public interface PurchaseInfo {
    String getProductId();

    long getPurchaseTime();

    String getToken();

}
