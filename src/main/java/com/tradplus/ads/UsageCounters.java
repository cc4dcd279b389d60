package com.tradplus.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Usage counters kept in preferences: countShare() counts a share by the channel used, countLaunch() counts a launch
 * that got past the start screen.
 */
public class UsageCounters {
    private static final String PREFS = "usage_counters";

    public static void countShare(Context context, String channel) {
        increment(context, "share_" + channel);
        increment(context, "share_total");
    }

    public static void countLaunch(Activity activity) {
        increment(activity, "launch_total");
    }

    public static int get(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, 0);
    }

    private static void increment(Context context, String key) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sp.edit().putInt(key, sp.getInt(key, 0) + 1).apply();
    }
}
