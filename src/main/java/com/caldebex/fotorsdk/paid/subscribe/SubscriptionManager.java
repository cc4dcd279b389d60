/*
 * Keeps the user's subscription state from two sources, the server answer given to
 * setSubscribeStateInfo and the purchase records the billing client reports, and derives pro
 * status, level, expiry and product id from them with the server answer first. init builds the
 * billing client once and routes its callbacks back here. A good setup queries purchases, and each
 * good purchase answer replaces the stored list. Changes reach state listeners and then UI
 * providers through notifyStateChanged, which delivers on the main thread. Purchase flows need an
 * activity, a product id and a ready client, and their outcome returns through
 * handleProductPurchased or notifyFailure.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.entity.SubscribeStateResp;
import com.caldebex.fotorsdk.paid.PaidClient;
import com.caldebex.fotorsdk.paid.PaidClientFactory;
import com.caldebex.fotorsdk.paid.PaymentResult;
import com.caldebex.fotorsdk.paid.ProductInfo;
import com.caldebex.fotorsdk.paid.PurchaseRecord;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.paid.google.GoogleBillingResult;
import com.android.billingclient.api.BillingResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the user's subscription state, fed by the billing client and by the server's answer.
 * The user is unpaid until a valid purchase or the server says otherwise.
 */
public class SubscriptionManager {

    public static final String DISCOUNT_PRODUCT_ID = "fotor.subscribe.pro.annualplan.regular.promotional";
    public static final String CANCEL_DISCOUNT_ID = "fotor.subscribe.pro.annualplan.regular.cancel";
    /**
     * Public and mutable; starts at DISCOUNT_PRODUCT_ID.
     */
    public static String discountProductId = DISCOUNT_PRODUCT_ID;

    /** Told whenever the subscription state may have changed. */
    public interface StateListener {
        default void onSubscribeStateChanged() {
        }
    }

    /** A screen that shows the subscription flow's toasts and loading. */
    public interface UiProvider extends StateListener {
        /**
         * As UiProvider extends StateListener, a provider also hears state changes;
         * notifyStateChanged calls it once even when it sits in both lists.
         */
        default void showToast(String message) {
        }

        default void showSubscribeLoading(int type, boolean flag) {
        }

        default void dismissLoading() {
        }

        default void onResultOk() {
        }

        /**
         * Called on every failure, including a user cancel, which also gets cancelPay.
         */
        default void onResultCancel() {
        }

        /** The user left the purchase without paying. */
        default void cancelPay() {
        }
    }

    /** Result of a step of the flow. */
    public interface ManagerCallback {
        void onSuccess();

        void onFailure(String message);

        static void runNotifyFailure(ManagerCallback callback, String message) {
            if (callback != null) {
                callback.onFailure(message);
            }
        }
    }

    /** Orders purchase records, newest expiry last. */
    public interface HistoryQueryCallback {
        /**
         * A null record counts as expiry 0. A record expiring at 1000 against one at 2000 gives a
         * negative result, so the later one ranks higher in activePurchase, and a record with
         * expiry 0 ranks below any dated one.
         */
        static int compareByTime(PurchaseRecord first, PurchaseRecord second) {
            long a = first == null ? 0 : first.getExpiryTime();
            long b = second == null ? 0 : second.getExpiryTime();
            return Long.compare(a, b);
        }
    }

    /**
     * volatile lets the unlocked check in getInstance see a fully built instance.
     */
    private static volatile SubscriptionManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<UiProvider> uiProviders = new CopyOnWriteArrayList<>();
    /**
     * Filled by queryProductDetails under each ProductInfo's key and read by getProductPrice by
     * product id; later queries overwrite entries and none are removed.
     */
    private final Map<String, ProductInfo> products = new ConcurrentHashMap<>();
    private final List<PurchaseRecord> purchases = new CopyOnWriteArrayList<>();

    /**
     * Null until init gets a context; each use first checks it.
     */
    private PaidClient client;
    private Context appContext;
    private boolean initialized;
    private SubscribeStateResp.SubscribeStateInfo subscribeStateInfo;
    /**
     * Set by startPurchaseWithCallback, posted once by onLoginSuccess, dropped by
     * clearPendingAction.
     */
    private Runnable pendingAction;

    /**
     * Suppresses failure toasts and showErrorToast; each purchase start rewrites it from its
     * silent argument.
     */
    private boolean silentMode;
    private boolean restoring;
    /**
     * One-shot: the next purchase answer toasts its outcome and clears it.
     */
    private boolean restoreByUser;
    private boolean fromDiscountDialog;
    private boolean fromHomeEntry;
    /**
     * Set by a successful purchase and read by needShowPaymentSuccess; only setSubscribeFinished
     * clears it.
     */
    private boolean subscribeFinished;
    private boolean dialogShown;
    private boolean launchSubscribeShown;
    private boolean subscribeShown;
    /** Set by screens once the user has confirmed the purchase page. */
    public boolean purchaseConfirmed;
    private boolean needShowProExperience;
    public boolean showSubscribeNotice;
    private String extraParam;

    public static SubscriptionManager getInstance() {
        if (instance == null) {
            synchronized (SubscriptionManager.class) {
                if (instance == null) {
                    instance = new SubscriptionManager();
                }
            }
        }
        return instance;
    }

    /** Connects the billing client; its answer comes back through handleBillingSetupResult. */
    public synchronized void init(Context context) {
        // Returns at once after the first connect or for a null context; synchronized so two
        // threads cannot build two clients.
        if (client != null || context == null) {
            return;
        }
        // Keeps the application context, which outlives any screen the caller passed.
        appContext = context.getApplicationContext();
        client = PaidClientFactory.create(appContext);
        client.setResultListener(new ManagerResultCallback(this));
        // Updated and restored lists both go through onPurchasesKnown, which replaces the stored
        // list.
        client.setStateListener(new PaidClient.PurchaseStateListener() {
            @Override
            public void onPurchasesUpdated(PaymentResult result, List<PurchaseRecord> list) {
                onPurchasesKnown(result, list);
            }

            @Override
            public void onPurchaseError(PaymentResult result) {
                notifyFailure(result);
            }

            @Override
            public void onPurchasesRestored(PaymentResult result, List<PurchaseRecord> list) {
                onPurchasesKnown(result, list);
            }
        });
        // Called after the listeners are set, so an early answer finds them in place.
        client.init(appContext);
    }

    public static void handleBillingSetupResult(SubscriptionManager manager, PaymentResult result) {
        // Tracks the latest setup answer. A failed or null answer makes it false, which also turns
        // off canShowFreeTrial and isLaunchProEnabled.
        manager.initialized = result != null && result.isSuccess();
        if (manager.initialized) {
            runReloadPurchasedHistory(manager);
        }
        manager.notifyStateChanged();
    }

    public static void handleProductPurchased(SubscriptionManager manager, Context context, PaymentResult result, PurchaseRecord record) {
        // The record is stored before notifying, so listeners already see the new pro status.
        if (result != null && result.isSuccess() && record != null) {
            manager.addPurchase(record);
            manager.subscribeFinished = true;
            manager.notifyStateChanged();
            // When this runs off the main thread, notifyStateChanged has only posted its work, so
            // onResultOk can reach providers before the state callbacks.
            for (UiProvider provider : manager.uiProviders) {
                provider.onResultOk();
            }
        } else {
            manager.notifyFailure(result);
        }
    }

    public static void runRefresh(SubscriptionManager manager) {
        manager.notifyStateChanged();
    }

    public static void runReloadPurchasedHistory(SubscriptionManager manager) {
        // Does nothing when the client is missing or not ready; the answer arrives through
        // onPurchasesKnown.
        if (manager.client != null && manager.client.isReady()) {
            manager.client.queryPurchases();
        }
    }

    public static void applyLoadingVisibility(SubscriptionManager manager, boolean visible) {
        for (UiProvider provider : manager.uiProviders) {
            if (visible) {
                provider.showSubscribeLoading(0, false);
            } else {
                provider.dismissLoading();
            }
        }
    }

    private void onPurchasesKnown(PaymentResult result, List<PurchaseRecord> list) {
        // A failed answer keeps the old list, yet restoring is still cleared and listeners are
        // still told.
        if (result != null && result.isSuccess()) {
            // Cleared then refilled, so a purchase missing from billing's answer stops counting.
            purchases.clear();
            if (list != null) {
                for (PurchaseRecord record : list) {
                    addPurchase(record);
                }
            }
        }
        restoring = false;
        notifyStateChanged();
        if (restoreByUser) {
            // a restore the user asked for tells the state found: until when the user is pro, or
            // that nothing was found to restore
            restoreByUser = false;
            Context context = ToastUtils2.context;
            showErrorToast(context, isProUser()
                    ? context.getString(R.string.dialog_subscribe_state_time, getProExpireDateText())
                    : context.getString(R.string.toast_restore_no_history));
        }
    }

    private void addPurchase(PurchaseRecord record) {
        if (record == null || TextUtils.isEmpty(record.getProductId())) {
            return;
        }
        for (PurchaseRecord known : purchases) {
            // A record whose token matches a stored one is dropped. TextUtils.equals treats two
            // null tokens as equal, so only the first null-token record is kept.
            if (TextUtils.equals(known.getToken(), record.getToken())) {
                return;
            }
        }
        purchases.add(record);
    }

    /**
     * result is null when startSubscribeFlow refuses to start, so that case gets no cancelPay.
     */
    private void notifyFailure(PaymentResult result) {
        // the screens show the words a user reads, not billing's response code
        String message = ToastUtils2.context.getString(R.string.toast_subscribe_buy_fail);
        for (UiProvider provider : uiProviders) {
            // Each provider hears, in order, dismissLoading, onResultCancel, cancelPay for a user
            // cancel, then the toast unless silent.
            provider.dismissLoading();
            provider.onResultCancel();
            // 1 is BillingResponseCode.USER_CANCELED: the user backed out of the payment sheet.
            if (result != null && result.getResponseCode() == 1) {
                provider.cancelPay();
            }
            if (!silentMode) {
                provider.showToast(message);
            }
        }
    }

    private void notifyStateChanged() {
        // Off the main thread it posts ManagerRefreshRunnable to the main thread and returns
        // without calling any listener here.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new ManagerRefreshRunnable(this));
            return;
        }
        for (StateListener listener : stateListeners) {
            listener.onSubscribeStateChanged();
        }
        for (UiProvider provider : uiProviders) {
            // A provider also in stateListeners was already called above.
            if (!stateListeners.contains(provider)) {
                provider.onSubscribeStateChanged();
            }
        }
    }

    // ---- state ----

    /** A billing purchase still in force. */
    private PurchaseRecord activePurchase() {
        long now = System.currentTimeMillis();
        PurchaseRecord best = null;
        for (PurchaseRecord record : purchases) {
            // An expiry of 0 or less counts as no end, so such a record stays active.
            if (record.getExpiryTime() <= 0 || record.getExpiryTime() > now) {
                // Keeps the latest expiry, and on a tie the record seen first. Example: with
                // records expiring in the past, at 0 and in the future, the past one is skipped
                // and the future one beats the one at 0.
                if (best == null || HistoryQueryCallback.compareByTime(best, record) < 0) {
                    best = record;
                }
            }
        }
        return best;
    }

    /** The server's subscription while it is in force. */
    private SubscribeStateResp.Subscribe serverSubscribe() {
        // Read once into a local, so a concurrent setSubscribeStateInfo cannot swap the answer
        // mid-check.
        SubscribeStateResp.SubscribeStateInfo info = subscribeStateInfo;
        if (info == null || info.getSubscribe() == null) {
            return null;
        }
        SubscribeStateResp.Subscribe subscribe = info.getSubscribe();
        if (subscribe.getStatus() != 1) {
            return null;
        }
        // Uses the server's current date when it sent one, so the expiry check follows the
        // server's clock rather than the device's.
        long now = info.getCurrentDate() > 0 ? info.getCurrentDate() : System.currentTimeMillis();
        // An expire date of 0 or less means no end.
        if (subscribe.getExpireDate() > 0 && subscribe.getExpireDate() <= now) {
            return null;
        }
        return subscribe;
    }

    public boolean isProUser() {
        // Billing purchases count even when the server answer has no subscription in force.
        return serverSubscribe() != null || activePurchase() != null;
    }

    public boolean isVip() {
        return isProUser();
    }

    public boolean isSubscribed() {
        return isProUser();
    }

    public boolean isFreeUser() {
        return !isProUser();
    }

    /** 0 unpaid, 1 pro, 2 and up the higher levels the server names. */
    public int getProLevel() {
        SubscribeStateResp.Subscribe subscribe = serverSubscribe();
        if (subscribe != null) {
            // The server level is floored at 1: a level of 0 reports 1 and a level of 3 stays 3;
            // purchases alone give 1.
            return Math.max(1, subscribe.getLevel());
        }
        return activePurchase() != null ? 1 : 0;
    }

    public boolean isProPlusUser() {
        return getProLevel() >= 2;
    }

    public boolean isUltimateUser() {
        return getProLevel() >= 3;
    }

    public SubscribeStateResp.SubscribeStateInfo getSubscribeStateInfo() {
        return subscribeStateInfo;
    }

    public SubscribeStateResp.SubscribeStateInfo getProInfo() {
        return subscribeStateInfo;
    }

    /** Takes the server's answer about the subscription. */
    public void setSubscribeStateInfo(SubscribeStateResp.SubscribeStateInfo info) {
        // null clears the server source, leaving purchases alone to decide.
        subscribeStateInfo = info;
        notifyStateChanged();
    }

    public String getsubscribeProductId() {
        SubscribeStateResp.Subscribe subscribe = serverSubscribe();
        if (subscribe != null) {
            return subscribe.getProductId();
        }
        PurchaseRecord record = activePurchase();
        return record == null ? null : record.getProductId();
    }

    public long getExpireTimestamp() {
        SubscribeStateResp.Subscribe subscribe = serverSubscribe();
        if (subscribe != null) {
            return subscribe.getExpireDate();
        }
        PurchaseRecord record = activePurchase();
        return record == null ? 0 : record.getExpiryTime();
    }

    public String getProExpireDateText() {
        long time = getExpireTimestamp();
        if (time <= 0) {
            return "";
        }
        // A new formatter on each call, as SimpleDateFormat instances are not thread-safe to
        // share; it uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    public String getExpireTime() {
        return getProExpireDateText();
    }

    public boolean isAutoRenewing() {
        SubscribeStateResp.Subscribe subscribe = serverSubscribe();
        return subscribe != null && subscribe.getAutoRenewStatus() == 1;
    }

    /** Within three days of the end of the subscription. */
    public boolean isExpiringSoon() {
        long end = getExpireTimestamp();
        long now = System.currentTimeMillis();
        // Strictly under three days: 2 days left gives true, exactly 3 gives false, and an expiry
        // of 0 gives false.
        return isProUser() && end > now && end - now < 3L * 24 * 60 * 60 * 1000;
    }

    /** No trial is in force unless the server says so. */
    public boolean isTrialActive() {
        SubscribeStateResp.Subscribe subscribe = serverSubscribe();
        return subscribe != null && subscribe.getUserCurrentStatus() == 1;
    }

    public boolean getTrialActive() {
        return isTrialActive();
    }

    public boolean isNewTrialUser() {
        return isTrialActive();
    }

    /** A trial offer is shown only to unpaid users of a working billing service. */
    public boolean canShowFreeTrial() {
        return initialized && !isProUser();
    }

    public boolean isFreeTrialAvailable() {
        return canShowFreeTrial();
    }

    public boolean hasFreeTrial() {
        return canShowFreeTrial();
    }

    public boolean hasTrialOffer() {
        return canShowFreeTrial();
    }

    public boolean isShowTrialPrice() {
        return canShowFreeTrial();
    }

    public boolean isFreeTrialProductId() {
        return false;
    }

    /** A pro user gets no discount offer. */
    public boolean shouldClearDiscount() {
        return isProUser();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isLaunchProEnabled() {
        return initialized && !isProUser();
    }

    public boolean canShowLaunchPro() {
        // Unlike isLaunchProEnabled it does not need billing set up, but it turns false once
        // recordLaunchSubscribe or setLaunchSubscribeShown(true) runs.
        return !launchSubscribeShown && !isProUser();
    }

    public boolean useFullPageStyle() {
        return false;
    }

    public boolean needShowPaymentSuccess() {
        // True from a successful purchase until setSubscribeFinished(false), while the user stays
        // pro.
        return subscribeFinished && isProUser();
    }

    // ---- listeners ----

    public void addStateListener(StateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public void registerStateListener(StateListener listener) {
        addStateListener(listener);
    }

    public void unregisterStateListener(StateListener listener) {
        removeStateListener(listener);
    }

    public void addUiProvider(UiProvider provider) {
        // Kept apart from stateListeners; a provider added to both still hears each change once.
        if (provider != null && !uiProviders.contains(provider)) {
            uiProviders.add(provider);
        }
    }

    public void removeUiProvider(UiProvider provider) {
        uiProviders.remove(provider);
    }

    public void addUiProvider2(UiProvider provider) {
        addUiProvider(provider);
    }

    public void removeUiProvider2(UiProvider provider) {
        removeUiProvider(provider);
    }

    // ---- flow ----

    public void refreshState() {
        // The purchase query answers later and notifies again; this notification reports the state
        // already held.
        runReloadPurchasedHistory(this);
        notifyStateChanged();
    }

    public void refreshAndShowState(boolean show) {
        // With show true, loading is shown and restoreByUser is set, so the purchase answer toasts
        // its outcome.
        if (show) {
            applyLoadingVisibility(this, true);
            restoreByUser = true;
        }
        refreshState();
        if (show) {
            // Queued now, so it can run before the purchase query has answered.
            mainHandler.post(new ManagerToggleRunnable(this, false));
        }
    }

    public void refreshSubscribeState(Context context, Runnable then) {
        // init does nothing once connected; then is posted after the refresh starts, not after the
        // query answers.
        init(context);
        refreshState();
        if (then != null) {
            mainHandler.post(then);
        }
    }

    public void refreshStateThen(Context context, Runnable then) {
        refreshSubscribeState(context, then);
    }

    public void refreshAfterPurchase() {
        refreshState();
    }

    public void refreshAfterLogin(Context context, Runnable then) {
        refreshSubscribeState(context, then);
    }

    public void onLoginSuccess() {
        refreshState();
        // Taken and cleared before posting, so a second onLoginSuccess does not run it again.
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            mainHandler.post(action);
        }
    }

    /** Runs the action now; a tourist session is the account layer's job. */
    public void loginTouristThen(Context context, Runnable then) {
        if (then != null) {
            mainHandler.post(then);
        }
    }

    public void ensureSession(Context context, Runnable task) {
        loginTouristThen(context, task);
    }

    public void clearPendingAction() {
        pendingAction = null;
    }

    public void queryProducts(List<String> ids, PaidClient.SkuQueryListener listener) {
        // Every query from these three entry points uses the subs type.
        queryProductDetails(ids, listener, "subs");
    }

    public void queryProductDetails(List<String> ids, PaidClient.SkuQueryListener listener) {
        queryProductDetails(ids, listener, "subs");
    }

    public void queryProductStatus(List<String> ids, PaidClient.SkuQueryListener listener) {
        queryProductDetails(ids, listener, "subs");
    }

    public void queryProductDetails(List<String> ids, PaidClient.SkuQueryListener listener, String type) {
        if (client == null || !client.isReady()) {
            // With no ready client the listener is answered at once, on the calling thread, with
            // an empty list.
            if (listener != null) {
                // response code 2: service unavailable, as the provider answers when not ready
                listener.onQueryFinished(new GoogleBillingResult(BillingResult.newBuilder().setResponseCode(2).build()),
                        Collections.<ProductInfo>emptyList());
            }
            return;
        }
        // The answer caches each product that has a key, then passes the list on; a null list
        // reaches the listener as an empty one.
        client.queryProducts(ids, (result, list) -> {
            if (list != null) {
                for (ProductInfo info : list) {
                    if (info != null && info.getKey() != null) {
                        products.put(info.getKey(), info);
                    }
                }
            }
            if (listener != null) {
                listener.onQueryFinished(result, list == null ? new ArrayList<ProductInfo>() : list);
            }
        }, type);
    }

    /** The store's price of the product, or the fallback when the store has not told it. */
    public String getProductPrice(String productId, String fallback) {
        ProductInfo info = productId == null ? null : products.get(productId);
        if (info == null) {
            return fallback;
        }
        // Example: currency USD and price 39.99 give "USD 39.99".
        return getPruductDisplayMoney(info.getCurrency(), String.valueOf(info.getPrice()));
    }

    public String getPruductDisplayMoney(String currency, String price) {
        // An empty currency gives the price alone; a null price becomes empty text.
        if (TextUtils.isEmpty(currency)) {
            return price == null ? "" : price;
        }
        return currency + " " + (price == null ? "" : price);
    }

    public void startPurchase(Activity activity, String productId) {
        startSubscribeFlow(activity, productId, 0, false);
    }

    /**
     * isWeek is not read.
     */
    public void startPurchaseFlow(Activity activity, String productId, boolean isWeek) {
        startSubscribeFlow(activity, productId, 0, false);
    }

    public void purchase(Activity activity, String productId, Runnable onDone) {
        startPurchaseWithCallback(activity, productId, onDone, false);
    }

    public void startPurchaseWithCallback(Activity activity, String productId, Runnable onDone, boolean silent) {
        // pendingAction is stored before the flow starts and stays stored even when the flow is
        // refused.
        silentMode = silent;
        pendingAction = onDone;
        startSubscribeFlow(activity, productId, 0, silent);
    }

    /** Opens the billing flow; the purchase arrives through handleProductPurchased. */
    public void startSubscribeFlow(Activity activity, String productId, int prorationMode, boolean silent) {
        // Set before the checks, so a refused start's failure toast follows this call's silent
        // flag.
        silentMode = silent;
        if (activity == null || TextUtils.isEmpty(productId) || client == null || !client.isReady()) {
            notifyFailure(null);
            return;
        }
        applyLoadingVisibility(this, true);
        // A new purchase callback bound to this activity replaces any earlier one.
        client.setPurchaseListener(new ManagerPurchaseCallback(this, activity));
        // The current subscription's product id is passed along, null for a user who is not pro.
        client.launchSubscribe(activity, productId, getsubscribeProductId(), "subs", prorationMode);
    }

    public void upgradeSubscription(Activity activity, String productId, int prorationMode, boolean silent) {
        startSubscribeFlow(activity, productId, prorationMode, silent);
    }

    public void startInAppFlow() {
        refreshState();
    }

    public void restorePurchases() {
        // Nothing is queried while the client is not ready; restoring is cleared when a purchase
        // answer arrives.
        restoring = true;
        runReloadPurchasedHistory(this);
    }

    public void restoreSubscribe2() {
        restoreByUser = true;
        restorePurchases();
    }

    public void showErrorToast(Context context, String code) {
        if (!silentMode && context != null) {
            Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastByCode2(Context context, String code) {
        showErrorToast(context, code);
    }

    public void fetchTotalVipNum() {
        refreshState();
    }

    public void logger() {
        android.util.Log.d("SubscriptionManager", "pro=" + isProUser() + " level=" + getProLevel() + " ready=" + initialized);
    }

    public void trackDiscountDialogShow() {
        dialogShown = true;
    }

    public void recordLaunchSubscribe() {
        launchSubscribeShown = true;
    }

    public void onSubscribePageShown() {
        subscribeShown = true;
    }

    // ---- flags ----

    public boolean getSilentMode() {
        return silentMode;
    }

    public void setSilentMode(boolean silentMode) {
        this.silentMode = silentMode;
    }

    public void setRestoring(boolean restoring) {
        this.restoring = restoring;
    }

    public void setRestoreByUser(boolean restoreByUser) {
        this.restoreByUser = restoreByUser;
    }

    /** The remote switch of the home page's questionnaire. */
    public boolean isQuestionnaireEnabled() {
        return com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager.getInstance().isQuestionnaireEnabled();
    }

    /** When the pro+ promote mark was last shown (ms), 0 before the first time. */
    public long getPromoteShownTime() {
        // Kept in SPUtils' default preferences under promote_shown_time.
        return com.blankj.utilcode.util.SPUtils.getInstance().getLong("promote_shown_time", 0L);
    }

    public void setPromoteShownTime(long time) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("promote_shown_time", time);
    }

    /** The subscribe page was opened from the home page's hover button. */
    public void setFromHomeEntry(boolean fromHomeEntry) {
        this.fromHomeEntry = fromHomeEntry;
    }

    public void setFromDiscountDialog(boolean fromDiscountDialog) {
        this.fromDiscountDialog = fromDiscountDialog;
    }

    public void setSubscribeFinished(boolean subscribeFinished) {
        this.subscribeFinished = subscribeFinished;
    }

    public boolean isDialogShown() {
        return dialogShown;
    }

    public void setDialogShown(boolean dialogShown) {
        this.dialogShown = dialogShown;
    }

    public boolean getDialogShown() {
        return dialogShown;
    }

    public boolean isLaunchSubscribeShown() {
        return launchSubscribeShown;
    }

    public void setLaunchSubscribeShown(boolean shown) {
        this.launchSubscribeShown = shown;
    }

    public boolean isSubscribeShown() {
        return subscribeShown;
    }

    public void setSubscribeShown(boolean shown) {
        this.subscribeShown = shown;
    }

    public boolean isPurchaseConfirmed() {
        return purchaseConfirmed;
    }

    public void setPurchaseConfirmed(boolean purchaseConfirmed) {
        this.purchaseConfirmed = purchaseConfirmed;
    }

    public boolean getNeedShowProExperience() {
        return needShowProExperience;
    }

    public void setNeedShowProExperience(boolean needShowProExperience) {
        this.needShowProExperience = needShowProExperience;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }
}
