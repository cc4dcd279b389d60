/*
 * Connects the SDK's paid-feature layer to Google Play Billing. It checks Play services, builds
 * one BillingClient, keeps it connected with a few delayed retries, and turns product queries,
 * purchases and history lookups into the SDK's listener callbacks. Billing replies arrive on small
 * callback objects in this package, which hold the request context and call back through the
 * public static bridge methods into the private handlers here. A purchase takes two asynchronous
 * steps: queryProducts fetches ProductDetails, then the callback launches the billing flow for the
 * first product, adding subscription-update parameters when an old token and a mode are given.
 * Apart from the VIP shortcut, hasPurchased reads the purchaseHistory cache, which is built only
 * by an in-app history query through consumePurchase.
 */
package com.caldebex.fotorsdk.paid.google;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.log.FotorLoggerFactory.Logger;
import com.caldebex.fotorsdk.paid.BasePaidClient;
import com.caldebex.fotorsdk.paid.PaidClient;
import com.caldebex.fotorsdk.paid.PaidClient.SkuQueryListener;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.paid.PaymentResult;
import com.caldebex.fotorsdk.paid.ProductInfo;
import com.caldebex.fotorsdk.paid.PurchaseCache;
import com.caldebex.fotorsdk.paid.PurchaseRecord;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.google.android.gms.common.GoogleApiAvailability;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.List;

public class GoogleBillingProvider extends BasePaidClient implements BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Null until init finds Play services available; isReady and queryPurchases treat null as not
     * set up.
     */
    private BillingClient billingClient;
    private final Logger logger = FotorLoggerFactory.createLogger("GoogleBilling", FotorLoggerFactory.LoggerType.CONSOLE);
    /**
     * Result of the last Play services check in init; isSupported returns it.
     */
    private boolean supported = false;
    /**
     * True from startConnection until setup finishes or the service disconnects, so repeated calls
     * don't start overlapping connection attempts.
     */
    private boolean connecting;
    /**
     * Counts scheduled reconnects; it is private and only incremented, so at most four retries are
     * posted over the provider's life.
     */
    private int retryCount = 0;
    /**
     * Created lazily on the main looper the first time a reconnect is scheduled.
     */
    private Handler mainHandler;
    /**
     * In-app purchases from the latest successful in-app history query; null until one completes,
     * so hasPurchased finds nothing owned except through the VIP session.
     */
    private PurchaseCache purchaseHistory;
    private boolean connected;

    /**
     * Bridge that lets RetryConnectTask reach the private startConnection from the main-thread
     * handler.
     */
    public static void runStartConnection(GoogleBillingProvider googleBillingProvider) {
        googleBillingProvider.startConnection();
    }

    /**
     * Bridge for PurchaseHistoryCallback; productType is the mapped Billing type ("inapp" or
     * "subs") and historyType the caller's raw type string.
     */
    public static void onPurchaseHistoryResponse(GoogleBillingProvider googleBillingProvider, String productType, String historyType, BillingResult billingResult, List list) {
        googleBillingProvider.handlePurchaseHistory(productType, historyType, billingResult, list);
    }

    /**
     * Bridges for the callback objects in this package, which cannot call the private handlers
     * directly.
     */
    public static void onSubscriptionQueryFinished(GoogleBillingProvider googleBillingProvider, Activity activity, PaymentResult paymentResult, List list) {
        googleBillingProvider.launchSubscriptionFlow(activity, paymentResult, list);
    }

    public static void onProductDetailsResponse(GoogleBillingProvider googleBillingProvider, SkuQueryListener skuQueryListener, BillingResult billingResult, List list) {
        googleBillingProvider.handleProductDetails(skuQueryListener, billingResult, list);
    }

    public static void onProductQueryFinished(GoogleBillingProvider googleBillingProvider, String oldSku, int prorationMode, Activity activity, PaymentResult paymentResult, List list) {
        googleBillingProvider.launchInAppFlow(oldSku, prorationMode, activity, paymentResult, list);
    }

    /**
     * Starts at most one connection attempt at a time; later calls are ignored until
     * onBillingSetupFinished or onBillingServiceDisconnected clears the flag. Requires
     * billingClient to be non-null.
     */
    private void startConnection() {
        if (this.connecting) {
            return;
        }
        this.billingClient.startConnection(this);
        this.connecting = true;
    }

    /**
     * Only "in_app" becomes "inapp"; every other value, including null, becomes "subs".
     */
    private String toSkuType(String type) {
        if ("in_app".equals(type)) {
            return "inapp";
        }
        return "subs";
    }

    /**
     * Runs after the product query started by purchase. Launches a plain flow for the first
     * product only, and does nothing if the query failed, found no products, or the client
     * disconnected while the asynchronous query ran.
     */
    private void launchSubscriptionFlow(Activity activity, PaymentResult paymentResult, List<GoogleSku> list) {
        if (paymentResult.isSuccess() && list != null && !list.isEmpty() && isReady()) {
            GoogleSku googleSku = list.get(0);
            BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(googleSku.details).setOfferToken(googleSku.getBasePlanId()).build();
            ArrayList<BillingFlowParams.ProductDetailsParams> arrayList = new ArrayList<>();
            arrayList.add(productDetailsParams);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(arrayList).build();
            this.billingClient.launchBillingFlow(activity, billingFlowParams);
            // The analytics item is the product key and the current default page joined by an
            // underscore, e.g. key "pro_year" on page "home" gives "pro_year_home".
            AnalyticsHub.reportSingle("pro_sub_purchase", "item", googleSku.getKey() + "_" + AnalyticsHub.defaultPage);
        }
    }

    /**
     * Same steps as launchSubscriptionFlow, but adds subscription-update parameters: oldSku goes
     * to Billing as the old purchase token and prorationMode as the replacement mode.
     */
    private void launchInAppFlow(String oldSku, int prorationMode, Activity activity, PaymentResult paymentResult, List<GoogleSku> list) {
        if (paymentResult.isSuccess() && list != null && !list.isEmpty() && isReady()) {
            GoogleSku googleSku = list.get(0);
            ArrayList<BillingFlowParams.ProductDetailsParams> arrayList = new ArrayList<>();
            arrayList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(googleSku.details).setOfferToken(googleSku.getBasePlanId()).build());
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(arrayList)
                    .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(oldSku).setSubscriptionReplacementMode(prorationMode).build()).build();
            this.billingClient.launchBillingFlow(activity, billingFlowParams);
            AnalyticsHub.reportSingle("pro_sub_purchase", "item", googleSku.getKey() + "_" + AnalyticsHub.defaultPage);
        }
    }

    /**
     * On success each ProductDetails is wrapped in a GoogleSku. On failure the listener gets a
     * null list, while the not-ready path in queryProducts sends an empty list, so listeners must
     * handle both.
     */
    private void handleProductDetails(SkuQueryListener skuQueryListener, BillingResult billingResult, List<ProductDetails> list) {
        GoogleBillingResult googleBillingResult = new GoogleBillingResult(billingResult);
        List<ProductInfo> list2 = null;
        if (googleBillingResult.isSuccess()) {
            list2 = new ArrayList<>();
            for (ProductDetails productDetails : list) {
                list2.add(new GoogleSku(productDetails));
            }
        }
        this.logger.error("queryCommodityDetail finished billingResult = " + googleBillingResult.toString(), "commodityList=" + list2);
        if (skuQueryListener != null) {
            skuQueryListener.onQueryFinished(googleBillingResult, list2);
        }
    }

    /**
     * Success with a list: in-app records rebuild the ownership cache, and subscription records
     * are wrapped and sent to the state listener. Failure or a null list: subscriptions get an
     * empty update, in-app gets an error callback, and the Billing debug message is logged.
     */
    private void handlePurchaseHistory(String productType, String historyType, BillingResult billingResult, List<PurchaseHistoryRecord> list) {
        LogUtils.d("queryHistoryAsync", "onPurchaseHistoryResponse() called with: billingResult = [" + billingResult + "], list = [" + list + "]");
        final GoogleBillingResult googleBillingResult = new GoogleBillingResult(billingResult);
        if (googleBillingResult.isSuccess() && list != null) {
            if (productType.equals("inapp")) {
                // The new cache replaces the old one wholesale, so purchases missing from this
                // response stop counting as owned; this happens even when no state listener is
                // set.
                PurchaseCache purchaseCache = new PurchaseCache();
                this.logger.error("查询内购历史记录 size = " + list.size());
                for (PurchaseHistoryRecord purchase : list) {
                    purchaseCache.cachePurchase(purchase);
                }
                this.purchaseHistory = purchaseCache;
                PaidClient.PurchaseStateListener purchaseStateListener = this.stateListener;
                if (purchaseStateListener != null) {
                    purchaseStateListener.onPurchaseError(googleBillingResult);
                    return;
                }
                return;
            } else if (this.stateListener != null) {
                final List<PurchaseRecord> arrayList = new ArrayList<>();
                this.logger.error("订阅历史记录size = " + list.size());
                for (PurchaseHistoryRecord purchase : list) {
                    arrayList.add(new GooglePurchaseHistoryInfo(purchase));
                    this.logger.error("history = " + purchase.getOriginalJson());
                }
                // historyType is the raw type given to consumePurchase: "subs_his" reports a
                // restore, any other subscription type such as "subs" an update, though both were
                // queried as "subs".
                if ("subs_his".equals(historyType)) {
                    this.stateListener.onPurchasesRestored(googleBillingResult, arrayList);
                    return;
                } else {
                    this.stateListener.onPurchasesUpdated(googleBillingResult, arrayList);
                    return;
                }
            } else {
                return;
            }
        }
        if (this.stateListener != null) {
            if (productType.equals("subs")) {
                this.stateListener.onPurchasesUpdated(googleBillingResult, new ArrayList());
            } else {
                this.stateListener.onPurchaseError(googleBillingResult);
            }
        }
        Logger logger = this.logger;
        // getOrderId on this wrapper returns the Billing debug message.
        logger.error("query history fail msg: " + googleBillingResult.getOrderId());
    }

    @Override
    public void consumePurchase(String type) {
        if (!isReady()) {
            this.logger.error("google billing service not ready!!!");
            return;
        }
        String skuType = toSkuType(type);
        QueryPurchaseHistoryParams queryParams = QueryPurchaseHistoryParams.newBuilder().setProductType(skuType).build();
        this.billingClient.queryPurchaseHistoryAsync(queryParams, new PurchaseHistoryCallback(this, skuType, type));
    }

    @Override
    public void queryProducts(List<String> productIds, SkuQueryListener skuQueryListener, String type) {
        if (!isReady() && skuQueryListener != null) {
            // response code 2: service unavailable
            skuQueryListener.onQueryFinished(new GoogleBillingResult(BillingResult.newBuilder().setResponseCode(2).build()), new ArrayList());
            this.logger.error("queryCommodityDetail fail not ready");
            return;
        }
        String skuType = toSkuType(type);
        ArrayList<QueryProductDetailsParams.Product> arrayList = new ArrayList<>();
        for (String productId : productIds) {
            arrayList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(skuType).build());
        }
        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder().setProductList(arrayList).build();
        this.billingClient.queryProductDetailsAsync(queryParams, new ProductDetailsListenerAdapter(this, skuQueryListener));
    }

    @Override
    public void purchase(Activity activity, String productId, String type) {
        if (!isReady()) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(productId);
        queryProducts(arrayList, new SubscriptionPurchaseCallback(this, activity), type);
    }

    @Override
    public void queryPurchases() {
        if (this.billingClient != null) {
            startConnection();
        } else {
            Context context = ToastUtils2.context;
            if (context != null) {
                init(context);
            }
        }
    }

    @Override
    public boolean hasValidPurchase(Long id) {
        String productId = PaidResourcesList.getInstance().getProductId(id);
        return hasPurchased(productId);
    }

    @Override
    public void launchSubscribe(Activity activity, String productId, String oldSku, String type, int prorationMode) {
        if (!isReady()) {
            return;
        }
        if (!TextUtils.isEmpty(oldSku) && prorationMode > 0) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(productId);
            queryProducts(arrayList, new ProductPurchaseCallback(this, oldSku, prorationMode, activity), type);
            return;
        }
        purchase(activity, productId, type);
    }

    @Override
    public boolean isSupported() {
        Logger logger = this.logger;
        logger.info("GoogleBillingFeatureProvider isSupport = " + this.supported);
        return this.supported;
    }

    @Override
    public void init(Context context) {
        boolean available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context.getApplicationContext()) == 0;
        this.supported = available;
        Logger logger = this.logger;
        logger.info("GoogleBillingFeatureProvider init support = " + available);
        if (!isSupported()) {
            return;
        }
        // Built on the application context with this provider as the purchases-updated listener,
        // then connected right away.
        this.billingClient = BillingClient.newBuilder(context.getApplicationContext()).enablePendingPurchases().setListener(this).build();
        startConnection();
    }

    @Override
    public boolean isReady() {
        BillingClient client = this.billingClient;
        return client != null && client.isReady();
    }

    @Override
    public void onBillingServiceDisconnected() {
        this.connecting = false;
        this.connected = false;
        if (this.resultListener != null) {
            BillingResult billingResult = BillingResult.newBuilder().setResponseCode(-1).setDebugMessage("service disconnected").build();
            this.resultListener.onPaymentResult(new GoogleBillingResult(billingResult));
        }
        // retryCount goes 0 to 1, then up to 3 to 4; at 4 this check fails, so a fifth disconnect
        // only notifies the listener.
        if (this.billingClient != null && this.retryCount <= 3) {
            if (this.mainHandler == null) {
                this.mainHandler = new Handler(Looper.getMainLooper());
            }
            this.retryCount++;
            this.mainHandler.postDelayed(new RetryConnectTask(this), 1000L);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        this.connecting = false;
        if (billingResult.getResponseCode() == 0) {
            this.connected = true;
        }
        PaidClient.ResultListener resultListener = this.resultListener;
        if (resultListener != null) {
            resultListener.onPaymentResult(new GoogleBillingResult(billingResult));
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        GooglePurchaseInfo googlePurchaseInfo;
        GoogleBillingResult googleBillingResult = new GoogleBillingResult(billingResult);
        if (googleBillingResult.isSuccess() && list != null && list.size() > 0) {
            googlePurchaseInfo = new GooglePurchaseInfo(list.get(0));
        } else {
            googlePurchaseInfo = null;
        }
        Logger logger = this.logger;
        logger.error("购买回调 result = " + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
        if (list != null) {
            for (Purchase purchase : list) {
                this.logger.error(purchase.toString());
            }
        }
        PaidClient.ProductPurchaseListener purchaseListener = this.purchaseListener;
        if (purchaseListener != null) {
            purchaseListener.onProductPurchased(googleBillingResult, googlePurchaseInfo);
        }
    }

    /**
     * Null before init has built a client.
     */
    public BillingClient getBillingClient() {
        return this.billingClient;
    }

    /**
     * Checks in order. An open VIP session owns everything, even an empty id. An empty id is
     * otherwise never owned. Next comes direct ownership in the in-app cache, then the bundle map.
     * E.g. bundle "b" mapped to ["p1","p2"], with only p2 cached, returns true.
     */
    public boolean hasPurchased(String productId) {
        if (Session.isSessionOpend() && Session.getActiveSession().isVip()) {
            return true;
        }
        if (TextUtils.isEmpty(productId)) {
            return false;
        }
        PurchaseCache purchaseCache = this.purchaseHistory;
        if (purchaseCache != null && purchaseCache.isOwned(productId)) {
            return true;
        }
        ArrayMap<String, List<String>> bundlePacks = PaidResourcesList.getInstance().getBundlePacks();
        if (bundlePacks == null) {
            return false;
        }
        // a bundle counts as owned when any of its packs was bought
        if (bundlePacks.containsKey(productId)) {
            List<String> list = bundlePacks.get(productId);
            // A bundle listed without a pack list is not owned.
            if (list == null) {
                return false;
            }
            for (String bundledId : list) {
                PurchaseCache history = this.purchaseHistory;
                if (history != null && history.isOwned(bundledId)) {
                    return true;
                }
            }
        }
        return false;
    }
}
