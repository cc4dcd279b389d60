/*
 * Tracks whether the app is visible by counting resumed activities in a static counter. It sends a
 * state broadcast through ForegroundReceiver only when the count goes from 0 to 1 or from 1 to 0.
 * Each onActivityResumed must be paired with onActivityPaused, or the count drifts.
 */
package com.caldebex.fotorsdk.lifecycle;

import android.app.Activity;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class AppForegroundTracker {
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(AppForegroundTracker.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    private static int foregroundCount = 0;

    private static void sendBackgroundBroadcast(Activity activity) {
        // true marks the background state here; the foreground sender passes false.
        ForegroundReceiver.sendStateBroadcast(activity, true);
    }

    public static boolean isInForeground() {
        return foregroundCount > 0;
    }

    private static void sendForegroundBroadcast(Activity activity) {
        ForegroundReceiver.sendStateBroadcast(activity, false);
    }

    public static void onActivityResumed(Activity activity) {
        foregroundCount++;
        if (foregroundCount == 1) {
            sendForegroundBroadcast(activity);
        }
        logger.d("resume foreground counter:" + foregroundCount);
    }

    public static void onActivityPaused(Activity activity) {
        foregroundCount--;
        if (foregroundCount == 0) {
            sendBackgroundBroadcast(activity);
        }
        logger.d("pause foreground counter:" + foregroundCount);
    }
}
