/*
 * Posts Runnables to a Handler bound to the main Looper, created once at class load, and returns
 * whether the post was accepted, or false when no handler exists.
 */
package com.tradplus.ads;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Object lock = new Object();

    public static final boolean postToMainThread(final Runnable runnable) {
        if (mainHandler != null) {
            return mainHandler.post(runnable);
        } else {
            return false;
        }
    }
}
