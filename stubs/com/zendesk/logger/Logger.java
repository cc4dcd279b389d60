// Stand-in for the Zendesk SDK logger (a support service not on Maven Central): writes to the Android log.
package com.zendesk.logger;

import android.util.Log;

public class Logger {
    /** Logs an error line under the tag. */
    public static void a(String tag, String message) {
        Log.e(tag, message);
    }
}
