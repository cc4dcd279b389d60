/*
 * Read-only description of a purchasable product: title, two prices, currency, period, description
 * and key.
 */
package com.caldebex.fotorsdk.paid;

public interface ProductInfo {

    String getTitle();

    double getOriginalPrice();

    double getPrice();

    String getCurrency();

    String getPeriod();

    String getDescription();

    String getKey();

}
