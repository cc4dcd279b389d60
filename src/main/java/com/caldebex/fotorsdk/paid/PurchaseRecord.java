/*
 * Read-only view of one purchase: receipt JSON, token, product id and expiry time.
 */
package com.caldebex.fotorsdk.paid;

public interface PurchaseRecord {

    /**
     * 获取购买回执
     */
    String getOriginalJson();

    /**
     * 获取token
     */
    String getToken();

    String getProductId();

    long getExpiryTime();

}
