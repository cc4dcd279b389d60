/*
 * Tracks in a static counter how many activities are between onStart and onStop, so
 * isAppInForeground can report whether any screen is visible. Each activity must call onStart and
 * onStop in pairs for the count to stay correct.
 */
package com.caldebex.fotorsdk.utils;

import android.app.Activity;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class ActivityStackUtils {
    private static final String TAG = ActivityStackUtils.class.getSimpleName();
    private final static FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);

    private static int mForegroundCounter = 0;

    public static final String RECEIVE_ENTER_APPLICATION = "com.caldebex.fotorsdk.receive.ENTER_APPLICATION";
    public static final String RECEIVE_EXIT_APPLICATION = "com.caldebex.fotorsdk.receive.EXIT_APPLICATION";

    /**
     * 判断程序是否在前台运行
     */
    public static boolean isAppInForeground() {
        return mForegroundCounter > 0;
    }

    public static void finishActivity(Activity activity) {

    }

    public static void startActivity(Activity activity) {

    }

    public static void onStart(Activity activity) {
        // Counts overlap during a switch: A starts (1), B starts (2), A stops (1), so the app
        // stays in the foreground throughout.
        mForegroundCounter++;
        logger.info("resume foreground counter:" + mForegroundCounter);
    }

    public static void onStop(Activity activity) {
        mForegroundCounter--;
        logger.info("pause foreground counter:" + mForegroundCounter);
    }


}
