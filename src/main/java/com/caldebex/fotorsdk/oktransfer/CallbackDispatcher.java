package com.caldebex.fotorsdk.oktransfer;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs transfer callbacks on the main thread, so the callers may touch their views.
 */
final class CallbackDispatcher {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CallbackDispatcher() {
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
