package com.caldebex.base.fomediation.utils;

import android.util.Log;

/** Log of the ad mediation, under one tag. */
public class FOAdLog {
    private static final String TAG = "FOAdMediation";

    private FOAdLog() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
