package com.caldebex.fotorsdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.StatFs;

import java.io.File;
import java.util.List;

/** Memory and storage facts of the device and the app's process. */
public final class SystemUtils {
    /** Free space a save needs in the temporary folder before it is started. */
    private static final long MIN_FREE_STORAGE_BYTES = 20L * 1024 * 1024;

    private SystemUtils() {
    }

    /** Whether the folder's file system has at least 20 MB free. */
    public static boolean isExternalDirHaveEnoughStorage(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            return false;
        }
        try {
            return new StatFs(dir.getPath()).getAvailableBytes() >= MIN_FREE_STORAGE_BYTES;
        } catch (IllegalArgumentException e) {
            return dir.getUsableSpace() >= MIN_FREE_STORAGE_BYTES;
        }
    }

    /** The heap limit of an app with a large heap, in MB. */
    public static int getLargeHeapSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null ? am.getLargeMemoryClass() : (int) getApplicationTotalMemory();
    }

    /** The most memory the app's heap may grow to, in MB. */
    public static long getApplicationTotalMemory() {
        return Runtime.getRuntime().maxMemory() / (1024 * 1024);
    }

    /** The device's total memory, in bytes. */
    public static long getMemorySize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }

    /** The name of the process of that id, or null when it is not one of the app's. */
    public static String getAppProccessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
