/*
 * Passes the context to the SDK initializer on the first call only; later calls to init do
 * nothing.
 */
package com.caldebex.fotorsdk.collage;

import android.content.Context;

import com.caldebex.fotorsdk.FotorSDKInitiator;

public class CollageSdkInit {
    private static boolean initialized = false;

    public static final void init(Context context) {
        if (!initialized) {
            // Set before the initializer runs, so a call made during it returns at once.
            initialized = true;
            FotorSDKInitiator.initialize(context);
        }
    }
}
