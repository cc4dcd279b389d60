// Stand-in for the Bugly crash-report SDK (a crash service: the real one reaches its server and takes over the uncaught-exception handler): logs each report and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }

    public static void postCatchedException(Throwable e) {
        Log.w("CrashReport", "caught exception", e);
    }
}
