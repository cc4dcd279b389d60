/*
 * Forwards subscription queries and purchase flows to the SubscriptionManager singleton, and
 * spreads its change signal over a wide set of listener interfaces. The constructor registers this
 * object as a SubscriptionManager.StateListener. Each change SubscriptionManager reports therefore
 * reaches onSubscribeStateChanged, which clears the purchasing flag and calls every callback that
 * each registered listener's types offer. A purchase start sets purchasing and tells
 * PurchaseListeners to show loading. A failed result handed to onPurchaseResult goes through
 * notifyFailure, which clears the flag and tells the failure callbacks. Many public methods are
 * aliases that return another method's value, so changing a base method changes all of its
 * aliases.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.caldebex.fotorsdk.FotorSdkHost;
import com.caldebex.fotorsdk.entity.SubscribeStateResp;
import com.caldebex.fotorsdk.paid.PaidClient;
import com.caldebex.fotorsdk.paid.PaidProductStatus;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.paid.PurchaseInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The older entry to the subscription state. The state itself lives in SubscriptionManager, fed by
 * the billing client; this class keeps its own listeners and tells them when it changes. No pack,
 * trial or pro check passes without a purchase behind it.
 */
public class SubscribeManager implements SubscriptionManager.StateListener {

    /** Common base of the listeners that this manager tells about changes. */
    public interface Listener {
        /**
         * Every callback here has an empty default, so a listener overrides only the ones it
         * wants. On each state change, onSubscribeStateChanged is the first callback each
         * registered listener gets.
         */
        default void onSubscribeStateChanged() {
        }
    }

    /**
     * onSubscribeStatusChanged gets the level from getSubscribeLevel, read once per change: 0 for
     * an unpaid user, 1 for pro, 2 and up for the higher levels the server names.
     */
    public interface StateListener extends Listener {
        default void onSubscribeStatusChanged(int level) {
        }
    }

    /**
     * This type and the three marker types below add no callback, so a listener of any of them
     * hears only onSubscribeStateChanged.
     */
    public interface SubscribeStateListener extends Listener {
    }

    public interface OnSubscribeStateChangedListener extends Listener {
    }

    public interface IStateListener extends Listener {
    }

    public interface SubscribeView extends Listener {
    }

    public interface OnSubscribeChangedListener extends Listener {
        default void onSubscribeChanged() {
        }
    }

    public interface StateChangeListener extends Listener {
        default void onStateChanged() {
        }
    }

    /**
     * showLoading comes when a flow starts here. A failure brings onPurchaseFailed followed by
     * hideLoading, and each state change also brings hideLoading, so a loading view hides on
     * either outcome.
     */
    public interface PurchaseListener extends Listener {
        /**
         * The message is the billing status code as text, for example "7" for status code 7, or an
         * empty string when onPurchaseResult got no status.
         */
        default void onPurchaseFailed(String message) {
        }

        /** Told when a purchase flow starts. */
        default void showLoading() {
        }

        /** Told when the purchase flow ends, failed or with a new state. */
        default void hideLoading() {
        }
    }

    public interface PurchaseProgressListener extends Listener {
        default void onPurchaseError(String message) {
        }
    }

    /**
     * Besides the state and failure callbacks, it hears onShowSubscribeDialog when
     * showSubscribePage runs.
     */
    public interface SubscribeListener extends Listener {
        default void onPurchaseError(String message) {
        }

        default void onShowSubscribeDialog() {
        }

        default void onSubscribeStatusChanged() {
        }
    }

    /**
     * onSubscribeFailed gets the same status-code text as the other failure callbacks.
     */
    public interface SubscribeCallback extends Listener {
        default void onSubscribeFailed(String code) {
        }
    }

    public interface PaymentListener extends Listener {
        default void onPayCode(String payCode) {
        }
    }

    /**
     * onPurchaseComplete comes after a purchased result has asked SubscriptionManager to refresh;
     * the purchases that refresh queries arrive later.
     */
    public interface Callback extends Listener {
        default void onPurchaseComplete() {
        }
    }

    /**
     * A separate type from SubscriptionManager.UiProvider: a provider added here goes only into
     * this class's list and gets none of SubscriptionManager's toast or loading calls.
     */
    public interface UiProvider extends Listener {
        default void showToast(String message) {
        }

        default void showSubscribeLoading(int type, boolean flag) {
        }

        default void dismissLoading() {
        }
    }

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance made on
     * another thread.
     */
    private static volatile SubscribeManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so adding or removing a listener while a notification loop runs leaves that
     * loop alone; the change shows from the next notification.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** Set by screens: whether a purchase must wait for a login. */
    public boolean requireLogin;
    /** Set by screens once the user has confirmed the purchase page. */
    public boolean purchaseConfirmed;

    /**
     * Passed as the silent flag of launchSubscribeWithType's flow and checked by showToast.
     * setSilentMode also copies it into SubscriptionManager.
     */
    private boolean silentMode;
    private boolean restoring;
    private boolean fromGuide;
    /**
     * True from a flow start until the next state change, a failure through notifyFailure, release
     * or setPurchasing; canBuy reports false meanwhile.
     */
    private boolean purchasing;
    private Bundle subscribeExtras;
    private Activity pendingActivity;

    /**
     * Building this singleton also builds SubscriptionManager's; no method here removes the
     * registration.
     */
    private SubscribeManager() {
        state().addStateListener(this);
    }

    /**
     * Double-checked locking: the second null check inside the lock keeps two racing threads from
     * each building an instance.
     */
    public static SubscribeManager getInstance() {
        if (instance == null) {
            synchronized (SubscribeManager.class) {
                if (instance == null) {
                    instance = new SubscribeManager();
                }
            }
        }
        return instance;
    }

    public static SubscribeManager instance() {
        return getInstance();
    }

    private static SubscriptionManager state() {
        return SubscriptionManager.getInstance();
    }

    /**
     * SubscriptionManager.init returns at once when its client already exists or the context is
     * null, so repeat calls add nothing.
     */
    public void init(Context context) {
        state().init(context);
    }

    // ---- state ----

    public boolean isProUser() {
        // Pro when the server's subscription is in force or a billing purchase has not expired.
        return state().isProUser();
    }

    /**
     * isVip, isSubscribed, isPro, isMember, isUserSubscribed and hasSubscribed all return
     * isProUser.
     */
    public boolean isVip() {
        return isProUser();
    }

    public boolean isSubscribed() {
        return isProUser();
    }

    public boolean isPro() {
        return isProUser();
    }

    /**
     * Not an alias of isProUser: true only at level 2 or above.
     */
    public boolean isPremium() {
        return state().isProPlusUser();
    }

    public boolean isMember() {
        return isProUser();
    }

    public boolean isUserSubscribed() {
        return isProUser();
    }

    public boolean hasSubscribed() {
        return isProUser();
    }

    public boolean isFreeUser() {
        return !isProUser();
    }

    /** The highest level is the top one: nothing left to upgrade to. */
    public boolean isTopLevel() {
        return state().isUltimateUser();
    }

    public int getSubscribeLevel() {
        return state().getProLevel();
    }

    public SubscribeStateResp.SubscribeStateInfo getSubscribeStateInfo() {
        return state().getSubscribeStateInfo();
    }

    public SubscribeStateResp.SubscribeStateInfo getSubscribeInfo() {
        return getSubscribeStateInfo();
    }

    public SubscribeStateResp.SubscribeStateInfo getCurrentSubscription() {
        return getSubscribeStateInfo();
    }

    /**
     * The product id of the server subscription if there is one, otherwise that of the
     * latest-expiring active purchase, or null when the user has neither.
     */
    public String getSubscribeProductId() {
        return state().getsubscribeProductId();
    }

    /**
     * The matching expiry in milliseconds, 0 when the user has neither source.
     */
    public long getProEndTimestamp() {
        return state().getExpireTimestamp();
    }

    public long getVipSubscribeTimestamp() {
        return getProEndTimestamp();
    }

    /** Whole days of pro privilege left (the expiry date counts), 0 for a user without pro. */
    public int getVipCount() {
        // A pro user whose only source has no expiry (0) also gets 0 here, because end is then not
        // after now.
        long end = getProEndTimestamp();
        long now = System.currentTimeMillis();
        if (!isProUser() || end <= now) {
            return 0;
        }
        long day = 24L * 60 * 60 * 1000;
        // Rounds up: with 1.5 days left, (1.5d + d - 1) / d gives 2; with exactly one day left it
        // gives 1.
        return (int) ((end - now + day - 1) / day);
    }

    /** The remote switch of the subscribe-success tip for users in a trial (remote "is_enabled"). */
    public boolean isRemoteFeatureEnabled() {
        return com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager.getInstance().isEnabled();
    }

    public String getProExpireDateText() {
        return state().getProExpireDateText();
    }

    public String getExpireDateText() {
        return getProExpireDateText();
    }

    /**
     * Comes from the server answer alone, so a user who is pro only through billing purchases gets
     * false.
     */
    public boolean isAutoRenewing() {
        return state().isAutoRenewing();
    }

    public boolean isTrialActive() {
        return state().isTrialActive();
    }

    public boolean isFreeTrialRunning() {
        return isTrialActive();
    }

    /**
     * True when billing setup succeeded and the user is not pro; the five aliases below return the
     * same.
     */
    public boolean canShowFreeTrial() {
        return state().canShowFreeTrial();
    }

    public boolean canFreeTrial() {
        return canShowFreeTrial();
    }

    public boolean isFreeTrialAvailable() {
        return canShowFreeTrial();
    }

    public boolean isTrialAvailable() {
        return canShowFreeTrial();
    }

    public boolean isTrialEnabled() {
        return canShowFreeTrial();
    }

    public boolean hasFreeTrial() {
        return canShowFreeTrial();
    }

    public boolean shouldClearDiscount() {
        return state().shouldClearDiscount();
    }

    /**
     * Follows the last billing setup answer, so a failed setup after a good one turns it false
     * again.
     */
    public boolean isInitialized() {
        return state().isInitialized();
    }

    public boolean isServiceReady() {
        return isInitialized();
    }

    /**
     * This class's own public flag, separate from SubscriptionManager.purchaseConfirmed.
     */
    public boolean isPurchaseConfirmed() {
        return purchaseConfirmed;
    }

    /** A pack sold as pro content. */
    public boolean isProPack(long packId) {
        return PaidResourcesList.getInstance().isPaidPack(packId);
    }

    /**
     * Returns the same as isProPack: whether the pack is pro content, whatever the user holds.
     */
    public boolean isProductAvailable(long packId) {
        return isProPack(packId);
    }

    /** A pack the user may use: free, or covered by a subscription. */
    public boolean isProductOwned(long packId) {
        // A free pack gives true for anyone; a pro pack gives true only for a pro user.
        return !isProPack(packId) || isProUser();
    }

    public boolean isPurchasedById(long packId) {
        return isProductOwned(packId);
    }

    public boolean isProductConsumed(long packId) {
        return isProductOwned(packId);
    }

    /**
     * False before billing setup succeeds and while a flow started here is running.
     */
    public boolean canBuy() {
        return isInitialized() && !purchasing;
    }

    // ---- listeners ----

    private void add(Listener listener) {
        // Null and duplicates (by equals) are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void remove(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Every add and register method below fills the one listeners list. A listener added under two
     * names is kept once, and any remove method takes it out.
     */
    public void addStateListener(StateListener listener) { add(listener); }

    public void removeStateListener(StateListener listener) { remove(listener); }

    public void addSubscribeStateListener(OnSubscribeStateChangedListener listener) { add(listener); }

    public void removeSubscribeStateListener(OnSubscribeStateChangedListener listener) { remove(listener); }

    public void addListener(Listener listener) { add(listener); }

    public void removeListener(Listener listener) { remove(listener); }

    public void registerListener(Listener listener) { add(listener); }

    public void unregisterListener(Listener listener) { remove(listener); }

    public void registerStateListener(Listener listener) { add(listener); }

    public void unregisterStateListener(Listener listener) { remove(listener); }

    public void registerView(SubscribeView view) { add(view); }

    public void unregisterView(SubscribeView view) { remove(view); }

    public void registerCallback(SubscribeCallback callback) { add(callback); }

    public void unregisterCallback(SubscribeCallback callback) { remove(callback); }

    public void addCallback(Callback callback) { add(callback); }

    public void removeCallback(Callback callback) { remove(callback); }

    public void addUiProvider(UiProvider provider) { add(provider); }

    public void removeUiProvider(UiProvider provider) { remove(provider); }

    public void addSubscribeListener(Listener listener) { add(listener); }

    public void removeSubscribeListener(Listener listener) { remove(listener); }

    public void addPurchaseListener(Listener listener) { add(listener); }

    public void removePurchaseListener(Listener listener) { remove(listener); }

    public void addPurchaseProgressListener(PurchaseProgressListener listener) { add(listener); }

    public void removePurchaseProgressListener(PurchaseProgressListener listener) { remove(listener); }

    public void addPaymentListener(PaymentListener listener) { add(listener); }

    public void removePaymentListener(PaymentListener listener) { remove(listener); }

    /** Called by SubscriptionManager on the main thread when the state may have changed. */
    @Override
    public void onSubscribeStateChanged() {
        // Cleared first, so a listener that calls canBuy from its callback sees the flow as ended.
        purchasing = false;
        // Read once before the loop, so every listener gets the same level for this change.
        int level = getSubscribeLevel();
        // Each listener gets one callback for each type it implements, in this fixed order, with
        // the loading callbacks after the state callbacks.
        for (Listener listener : listeners) {
            listener.onSubscribeStateChanged();
            if (listener instanceof StateListener) {
                ((StateListener) listener).onSubscribeStatusChanged(level);
            }
            if (listener instanceof SubscribeListener) {
                ((SubscribeListener) listener).onSubscribeStatusChanged();
            }
            if (listener instanceof StateChangeListener) {
                ((StateChangeListener) listener).onStateChanged();
            }
            if (listener instanceof OnSubscribeChangedListener) {
                ((OnSubscribeChangedListener) listener).onSubscribeChanged();
            }
            if (listener instanceof UiProvider) {
                ((UiProvider) listener).dismissLoading();
            }
            if (listener instanceof PurchaseListener) {
                ((PurchaseListener) listener).hideLoading();
            }
        }
    }

    private void notifyPurchaseStarted() {
        for (Listener listener : listeners) {
            if (listener instanceof PurchaseListener) {
                ((PurchaseListener) listener).showLoading();
            }
        }
    }

    private void notifyFailure(String message) {
        purchasing = false;
        for (Listener listener : listeners) {
            if (listener instanceof PurchaseListener) {
                ((PurchaseListener) listener).onPurchaseFailed(message);
            }
            if (listener instanceof PurchaseProgressListener) {
                ((PurchaseProgressListener) listener).onPurchaseError(message);
            }
            if (listener instanceof SubscribeListener) {
                ((SubscribeListener) listener).onPurchaseError(message);
            }
            if (listener instanceof SubscribeCallback) {
                ((SubscribeCallback) listener).onSubscribeFailed(message);
            }
            if (listener instanceof UiProvider) {
                ((UiProvider) listener).dismissLoading();
            }
            // A PurchaseListener gets hideLoading after its onPurchaseFailed.
            if (listener instanceof PurchaseListener) {
                ((PurchaseListener) listener).hideLoading();
            }
        }
    }

    // ---- billing answers, through the helper listeners of this package ----

    /** Result of a purchase; a failed one is told to the listeners, a good one refreshes the state. */
    public void onPurchaseResult(PaidProductStatus status, PurchaseInfo info) {
        // Success needs a purchased status and purchase info. A purchased status with null info is
        // reported as a failure carrying its status code.
        if (status != null && status.isPurchased() && info != null) {
            // Asks the client to query purchases again and reports a state change; the queried
            // purchases arrive later through SubscriptionManager's purchase callback.
            state().refreshAfterPurchase();
            for (Listener listener : listeners) {
                if (listener instanceof Callback) {
                    ((Callback) listener).onPurchaseComplete();
                }
            }
        } else {
            notifyFailure(status == null ? "" : String.valueOf(status.getStatusCode()));
        }
    }

    /**
     * The status is not read; any setup answer triggers a refresh.
     */
    public void onInitResult(PaidProductStatus status) {
        state().refreshState();
    }

    /** Takes the state again when the server could not be asked at launch. */
    public void syncStateOnFallback(FotorSdkHost host, Context context) {
        // Connects billing if needed and refreshes, then hands the host's listener the server info
        // held now, which may be null.
        state().refreshSubscribeState(context, null);
        if (host != null) {
            com.caldebex.fotorsdk.SubscribeStateListener listener = host.getSubscribeStateListener();
            if (listener != null) {
                listener.onSubscribeStateChangedInContext(getSubscribeStateInfo(), context);
            }
        }
    }

    public void syncStateOnLaunch(Context context, FotorSdkHost host) {
        // init comes first so the billing connection starts before the posted task runs.
        init(context);
        mainHandler.post(new ContextCallbackTask(this, host, context));
    }

    public void launchSubscribeWithType(Activity activity, String productId, String price, String currency, int requestCode) {
        // price and currency are not used. requestCode is passed on as the proration mode,
        // together with this class's silent flag.
        startSubscribeFlow(activity, productId, requestCode, silentMode);
    }

    /** Opens the subscription page again after a refresh. */
    public void showSubscribePage() {
        for (Listener listener : listeners) {
            if (listener instanceof SubscribeListener) {
                ((SubscribeListener) listener).onShowSubscribeDialog();
            }
        }
    }

    // ---- flow ----

    public void refreshState(Context context) {
        state().refreshSubscribeState(context, null);
    }

    public void refreshSubscribeState(Context context, Runnable then) {
        state().refreshSubscribeState(context, then);
    }

    public void refreshStateThen(Context context, Runnable then) {
        state().refreshStateThen(context, then);
    }

    public void refreshVipStatus(Context context) {
        refreshState(context);
    }

    /**
     * With show true, SubscriptionManager shows loading and toasts what the purchase query finds.
     */
    public void refreshAndShowState(boolean show) {
        state().refreshAndShowState(show);
    }

    public void startInAppFlow() {
        state().startInAppFlow();
    }

    public void loginTouristThen(Context context, Runnable then) {
        // then is posted to the main thread, not run inline.
        state().loginTouristThen(context, then);
    }

    public void queryProducts(List<String> ids, PaidClient.SkuQueryListener listener) {
        state().queryProducts(ids, listener);
    }

    public void startSubscribeFlow(Activity activity, String productId, int prorationMode, boolean silent) {
        // purchasing is set and loading shown before the flow starts. When SubscriptionManager
        // turns the flow down itself (no activity, product or ready client), it reports only to
        // its own UiProviders, and this flag stays set until a state change, release or
        // setPurchasing clears it.
        purchasing = true;
        pendingActivity = activity;
        notifyPurchaseStarted();
        state().startSubscribeFlow(activity, productId, prorationMode, silent);
    }

    public void startPurchaseFlow(Activity activity, String productId, boolean silent) {
        startSubscribeFlow(activity, productId, 0, silent);
    }

    public void startPurchaseWithCallback(Activity activity, String productId, Runnable onDone, boolean silent) {
        // Unlike startSubscribeFlow, this leaves pendingActivity as it was. SubscriptionManager
        // keeps onDone as its pending action, which onLoginSuccess posts.
        purchasing = true;
        notifyPurchaseStarted();
        state().startPurchaseWithCallback(activity, productId, onDone, silent);
    }

    public void startSubscribe(Activity activity, String productId, Runnable onDone) {
        startPurchaseWithCallback(activity, productId, onDone, false);
    }

    public void subscribe(Activity activity, String productId) {
        startSubscribeFlow(activity, productId, 0, false);
    }

    public void subscribe(Activity activity, String productId, int prorationMode, boolean silent) {
        startSubscribeFlow(activity, productId, prorationMode, silent);
    }

    public void restorePurchases() {
        // The query runs only when the client is ready; its answer comes through
        // SubscriptionManager's purchase callback, which clears SubscriptionManager's restoring
        // flag.
        restoring = true;
        state().restorePurchases();
    }

    public void restorePurchases(boolean byUser) {
        // Set before the query so the answer sees it: true makes that answer toast the expiry
        // date, or that nothing was found.
        state().setRestoreByUser(byUser);
        restorePurchases();
    }

    public void clearSubscribeCache() {
        // With the server answer gone, pro status rests on billing purchases alone; listeners are
        // told.
        state().setSubscribeStateInfo(null);
    }

    /**
     * Listeners stay registered, and this object stays registered with SubscriptionManager.
     */
    public void release() {
        pendingActivity = null;
        purchasing = false;
    }

    public void handleIntent(Intent intent) {
        state().refreshState();
    }

    // ---- messages ----

    public void showToast(Context context, String message) {
        // Nothing shows in silent mode, or for a null context or message.
        if (!silentMode && context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showErrorDialog(Context context, String code) {
        showToast(context, code);
    }

    public void showErrorMessage(Context context, String message) {
        showToast(context, message);
    }

    public void showPurchaseError(Context context, String message) {
        showToast(context, message);
    }

    // ---- flags ----

    public boolean getSilentMode() {
        return silentMode;
    }

    public void setSilentMode(boolean silentMode) {
        // Each purchase start rewrites SubscriptionManager's copy, so the two flags can differ
        // afterwards.
        this.silentMode = silentMode;
        state().setSilentMode(silentMode);
    }

    public void setRestoring(boolean restoring) {
        this.restoring = restoring;
        state().setRestoring(restoring);
    }

    public void setRestoreRequested(boolean requested) {
        setRestoring(requested);
    }

    public void setPurchaseRequested(boolean requested) {
        this.purchasing = requested;
    }

    public void setPurchasing(boolean purchasing) {
        this.purchasing = purchasing;
    }

    public void setFromGuide(boolean fromGuide) {
        this.fromGuide = fromGuide;
    }

    public void setSubscribeExtras(Bundle extras) {
        this.subscribeExtras = extras;
    }
}
