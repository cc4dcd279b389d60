package com.caldebex.fotorsdk.paid.subscribe;

import android.content.Context;

/**
 * The yearly plan the home pro entry shows a price for, and that price as the store tells it
 * ("--" until the store has answered).
 */
public final class SubscribePriceHelper {

    /** The default yearly plan, as the install subscribe page chooses it. */
    public static final String DEFAULT_PRODUCT_ID = "fotor.subscribe.pro.annualplan";

    private SubscribePriceHelper() {
    }

    public static String getDefaultProductId() {
        return DEFAULT_PRODUCT_ID;
    }

    /** The store's display price of the product (currency and amount), or "--" when unknown. */
    public static String getPriceText(Context context, String productId) {
        return SubscriptionManager.getInstance().getProductPrice(productId, "--");
    }
}
