/*
 * Sets out the contract of a billing client. It is initialized with a context, reports whether it
 * is supported and ready, queries products and purchases, launches subscription and purchase
 * flows, checks and consumes orders. Outcomes come back through the nested listener interfaces,
 * and each outcome carries a PaymentResult. Listeners are set separately from the calls that
 * produce results, so set them before starting a flow.
 */
package com.caldebex.fotorsdk.paid;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public interface PaidClient {

    void init(Context context);

    boolean isSupported();

    boolean isReady();

    void setPurchaseListener(ProductPurchaseListener listener);
    void setStateListener(PurchaseStateListener listener);
    void setResultListener(ResultListener listener);

    interface ProductPurchaseListener {
        void onProductPurchased(PaymentResult result, PurchaseRecord data);
    }

    interface PurchaseStateListener {

        void onPurchasesUpdated(PaymentResult result, List<PurchaseRecord> purchases);

        void onPurchaseError(PaymentResult result);

        void onPurchasesRestored(PaymentResult result, List<PurchaseRecord> purchases);

    }

    interface ResultListener {
        void onPaymentResult(PaymentResult result);
    }

    /**
     * Product details come back through queryListener, not as a return value.
     */
    void queryProducts(List<String> ids, SkuQueryListener queryListener, String type);

    interface SkuQueryListener {
        void onQueryFinished(PaymentResult result, List<ProductInfo> productList);
    }

    void launchSubscribe(Activity activity, String location, String feature, String orderId, int requestCode);

    void purchase(Activity activity, String orderId, String type);

    void queryPurchases();

    boolean hasValidPurchase(Long productId);


    void consumePurchase(String orderId);
}
