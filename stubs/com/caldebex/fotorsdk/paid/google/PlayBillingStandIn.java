// Stand-in for Google Play's billing service (a service: the served billing library reaches it only
// through Play services, which a Robolectric run has not): answers a product query with each id asked
// at one plain price, and every purchase with "billing unavailable", so nobody is ever paid; no
// purchase history is found. Like Play, it answers later, on the main thread.
package com.caldebex.fotorsdk.paid.google;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.caldebex.fotorsdk.paid.BasePaidClient;
import com.caldebex.fotorsdk.paid.PaymentResult;
import com.caldebex.fotorsdk.paid.ProductInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayBillingStandIn extends BasePaidClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private static PaymentResult result(int code) {
        return new GoogleBillingResult(BillingResult.newBuilder().setResponseCode(code).build());
    }

    @Override
    public void init(Context context) {
        ready = true;
        if (resultListener != null) {
            resultListener.onPaymentResult(result(0));
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void queryProducts(List<String> ids, SkuQueryListener listener, String type) {
        List<ProductInfo> products = new ArrayList<>();
        for (String id : ids) {
            products.add(new Product(id, "in_app".equals(type)));
        }
        main.post(() -> listener.onQueryFinished(result(0), products));
    }

    @Override
    public void launchSubscribe(Activity activity, String productId, String oldSku, String type, int prorationMode) {
        purchase(activity, productId, type);
    }

    /** 3 is BillingResponseCode.BILLING_UNAVAILABLE: no purchase is made. */
    @Override
    public void purchase(Activity activity, String productId, String type) {
        main.post(() -> {
            if (purchaseListener != null) {
                purchaseListener.onProductPurchased(result(3), null);
            }
        });
    }

    @Override
    public void queryPurchases() {
        main.post(() -> {
            if (stateListener != null) {
                stateListener.onPurchasesUpdated(result(0), Collections.emptyList());
            }
        });
    }

    @Override
    public boolean hasValidPurchase(Long productId) {
        return false;
    }

    @Override
    public void consumePurchase(String type) {
        queryPurchases();
    }

    /**
     * A product at the plain price, read as the subscribe pages read it:
     * getDescription gives the price text they show; no introductory price, no free trial.
     * An in-app product (credits) gives the price text as getCurrency, where the credits wallet reads it.
     */
    private static final class Product implements ProductInfo {
        private final String id;
        private final boolean inApp;

        Product(String id, boolean inApp) {
            this.id = id;
            this.inApp = inApp;
        }

        @Override public String getTitle() { return ""; }
        @Override public double getOriginalPrice() { return 0; }
        @Override public double getPrice() { return 9.99; }
        @Override public String getCurrency() { return inApp ? "$9.99" : ""; }
        @Override public String getPeriod() { return ""; }
        @Override public String getDescription() { return "$9.99"; }
        @Override public String getKey() { return id; }
    }
}
