/*
 * Decides whether subscription UI is shown (0), hidden (1) or in an error state (2), using a flag
 * stored in SharedPreferences and whether SubscribeManager reports its billing service ready. init
 * must run before any state query because it opens the preferences that getVisibilityState reads.
 * The stored flag is set once the service has been seen ready, which changes how a later
 * unavailability is reported.
 */
package com.caldebex.fotorsdk.paid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;

public class SubscribeShowHideManager {

    private static SubscribeShowHideManager instance = new SubscribeShowHideManager();

    private SharedPreferences prefs;
    private String visibilityKey = "connected";
    private boolean googleAvailable;

    public static SubscribeShowHideManager getInstance() {
        return instance;
    }

    //显示-隐藏-异常
    //0-1-2
    private void setHidden() {
        prefs.edit()
                .putInt(visibilityKey, 1)
                .apply();
    }

    /**
     * Traced: flag unset and service unavailable gives 1 (hidden); flag unset and service ready
     * stores the flag and gives 0; after that, ready gives 0 and unavailable gives 2 rather than
     * hiding.
     */
    public int getVisibilityState() {
        int v = prefs.getInt(visibilityKey, 0);
        if (v == 0) {
            if (googleAvailable) {
                setHidden();
                return 0;
            } else {
                return 1;
            }
        }

        if (googleAvailable) {
            return 0;
        } else {
            return 2;
        }
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("SubscribeShowHide", Context.MODE_PRIVATE);
        // Readiness is captured only here and in refreshGoogleAvailability, so later changes go
        // unseen until a refresh.
        googleAvailable = SubscribeManager.getInstance().isServiceReady();
    }

    public boolean isHidden() {
        return getVisibilityState() == 1;
    }

    public int refreshGoogleAvailability() {
        googleAvailable = SubscribeManager.getInstance().isServiceReady();
        Log.e("SubscribeShowHide", "googleApiAvailability： " + googleAvailable);
        return getVisibilityState();
    }

    public void logVisibilityState() {
        int state = getVisibilityState();
        String msg = null;
        switch (state) {
            case 0:
                msg = "显示";
                break;

            case 1:
                msg = "隐藏";
                break;

            default:
                msg = "错误";
                break;
        }

        Log.e("SubscribeShowHide", "当前显示状态： " + msg);
    }
}
