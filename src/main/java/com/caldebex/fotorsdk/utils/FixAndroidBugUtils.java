/*
 * Holds a target directory for native libraries and, on a background pool thread, passes the app's
 * installed APK path to FotorZipUtils.extractFile with the entry prefix lib/ plus the device's
 * primary ABI, logging how long that took. The task reads nativeLibPath when it runs, not when it
 * is created, so the path has to be set beforehand.
 */
package com.caldebex.fotorsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;

/**
 * Fix Some Android Bug
 *
 */
@Deprecated
public class FixAndroidBugUtils {

    public static String nativeLibPath = null;

    private static final String TAG = "FixAndroidBugUtils";

    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(
            FixAndroidBugUtils.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Set the native lib path
     */
    private static void setNativeLibraryPath(String path) {
        nativeLibPath = path;
    }

    /**
     * Extracts the native libraries for the current ABI from the APK into the native lib path,
     * on a background thread.
     */
    private static void fixNativeLibNotFound(final Context context) {
        try {
            // On API level 14 and below nothing is started, and any exception while starting the
            // task is printed and swallowed.
            if (Build.VERSION.SDK_INT > 14) {
                ApplicationInfo appInfo = context.getApplicationInfo();
                String path = appInfo.sourceDir;
                new ExtractNativeLibTask(path).executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class ExtractNativeLibTask extends FotorAsyncTask<Void, Void, Void> {

        private String apkPath;

        public ExtractNativeLibTask(String path) {
            apkPath = path;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                logger.d("copy asset begin");
                logger.startTiming();
                // Failures here are only printed, and the task returns null either way.
                FotorZipUtils.extractFile(apkPath, "lib/" + Build.CPU_ABI, nativeLibPath);
                logger.d("copy asset used times:" + logger.getTimeUsed() + "ms");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
