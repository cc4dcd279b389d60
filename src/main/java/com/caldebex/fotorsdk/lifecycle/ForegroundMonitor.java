/*
 * Tracks how many activities are resumed in one process-wide counter and broadcasts a change only
 * when the count crosses between zero and one. Callers must therefore pair every onActivityResumed
 * with an onActivityPaused.
 */
package com.caldebex.fotorsdk.lifecycle;

import android.app.Activity;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;

/**
 * Foreground activity monitor
 */
public class ForegroundMonitor {

    private static final FotorLoggerFactory.Logger logger
            = FotorLoggerFactory.createLogger(ForegroundMonitor.class.getSimpleName(),
            FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Holds resumed calls minus paused calls; isForeground treats any positive value as
     * foreground.
     */
    private static int foregroundCount = 0;

    public static boolean isForeground() {
        return foregroundCount > 0;
    }

    private static void sendBackgroundBroadcast(Activity activity) {
        // Passing true selects the background action in sendStateBroadcast.
        ForegroundReceiver.sendStateBroadcast(activity, true);
    }

    private static void sendForegroundBroadcast(Activity activity) {
        ForegroundReceiver.sendStateBroadcast(activity, false);
    }

    public static void onActivityResumed(Activity activity) {
        ++foregroundCount;
        // Only the step from 0 to 1 broadcasts, so a second activity resuming (count 2) sends
        // nothing.
        if (foregroundCount == 1) {
            sendForegroundBroadcast(activity);
        }
        logger.debug("resume foreground counter:" + foregroundCount);
    }

    public static void onActivityPaused(Activity activity) {
        --foregroundCount;
        if (foregroundCount == 0) {
            sendBackgroundBroadcast(activity);
        }
        logger.debug("pause foreground counter:" + foregroundCount);
    }

}
