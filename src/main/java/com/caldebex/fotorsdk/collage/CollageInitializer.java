/*
 * Starts the SDK at most once per process. The static flag is set before the init call, so an init
 * that throws is never retried.
 */
package com.caldebex.fotorsdk.collage;

import android.content.Context;

import com.caldebex.fotorsdk.FotorSDKInitiator;

/**
 * 初始化器
 */
public class CollageInitializer {

    private static boolean initialized = false;

    public static final void initOnce(Context context) {
        if (!initialized) {
            initialized = true;
            FotorSDKInitiator.init(context);
        }
    }
}
