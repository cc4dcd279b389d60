package com.caldebex.fotor.cachedb;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Records, per user, when the app was last active (the App's trackActivity hook).
 */
public final class ActivityTracker {
    private static final String PREFS = "activity_tracker";

    private ActivityTracker() {
    }

    public static void track(Context context, String userId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putLong("last_active_" + (userId == null ? "" : userId), System.currentTimeMillis()).apply();
    }
}
