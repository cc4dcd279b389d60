// Stand-in for the TradPlus ad SDK (a service not on Maven Central): init and privacy flags; it serves no ads.
package com.tradplus.ads.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.common.TPPrivacyManager;

/**
 * Serves no ads and reaches no server: init success and region-lookup failure are posted to the
 * main thread, and the privacy flags are booleans in a private preferences file, false until the
 * app sets them.
 */
public class TradPlusSdk {
    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    public interface UploadDataNotifyListener {
        void onNotifyDismissed(int level);
    }

    private static final String PREFS = "tradplus_standin_privacy";
    private static final String KEY_FIRST_SHOW_GDPR = "first_show_gdpr";
    private static final String KEY_EU_TRAFFIC = "eu_traffic";
    private static final String KEY_CALIFORNIA = "california";
    private static final String KEY_CCPA_DO_NOT_SELL = "ccpa_do_not_sell";

    private static TradPlusInitListener initListener;

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    /** There is nothing to fetch: init finishes at once, on the main thread. */
    public static void initSdk(Context context, String appId) {
        // Only a listener set before this call hears of init; one set later is never told.
        final TradPlusInitListener listener = initListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isFirstShowGDPR(Context context) {
        return prefs(context).getBoolean(KEY_FIRST_SHOW_GDPR, false);
    }

    public static void setIsFirstShowGDPR(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_FIRST_SHOW_GDPR, shown).apply();
    }

    public static boolean isEUTraffic(Context context) {
        return prefs(context).getBoolean(KEY_EU_TRAFFIC, false);
    }

    public static void setEUTraffic(Context context, boolean eu) {
        prefs(context).edit().putBoolean(KEY_EU_TRAFFIC, eu).apply();
    }

    public static boolean isCalifornia(Context context) {
        return prefs(context).getBoolean(KEY_CALIFORNIA, false);
    }

    public static void setCCPADoNotSell(Context context, boolean doNotSell) {
        prefs(context).edit().putBoolean(KEY_CCPA_DO_NOT_SELL, doNotSell).apply();
    }

    /** The region service is not reachable: the lookup answers through the listener's failure path. */
    public static void checkCurrentArea(Context context, TPPrivacyManager.OnPrivacyRegionListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onFailed);
        }
    }

    /** A plain notice naming the privacy page; closing it reports the user's choice to the listener. */
    public static void showUploadDataNotifyDialog(Activity activity, UploadDataNotifyListener listener, String privacyUrl) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Data use")
                .setMessage("Ads may use data from this device. Privacy policy: " + privacyUrl)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onNotifyDismissed(0);
                    }
                })
                .show();
    }
}
