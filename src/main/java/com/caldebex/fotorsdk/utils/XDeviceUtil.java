package com.caldebex.fotorsdk.utils;

import android.content.Context;

/** Device facts for sizing work to the device. */
public final class XDeviceUtil {
    private XDeviceUtil() {
    }

    /** The device's total memory in whole GB, rounded up (a 3.7 GB device reports 4). */
    public static int getMaxRAM(Context context) {
        long bytes = SystemUtils.getMemorySize(context);
        long gb = 1024L * 1024L * 1024L;
        return (int) ((bytes + gb - 1) / gb);
    }
}
