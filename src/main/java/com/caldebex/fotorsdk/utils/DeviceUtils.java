package com.caldebex.fotorsdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Screen and device facts. The screen values come from the system display metrics, so no context
 * is needed for them.
 */
public final class DeviceUtils {
    private static final int MIN_PREVIEW_SIZE = 720;

    private DeviceUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * The screen density in dpi (160 is one pixel per dip).
     */
    public static int getDensity() {
        return metrics().densityDpi;
    }

    /**
     * The longest side, in pixels, that the editor decodes a photo to for its preview: the longer
     * screen side, kept within what the heap can hold for a few ARGB copies of the picture.
     */
    public static int getRecommendPreviewSize() {
        int side = Math.max(getScreenWidth(), getScreenHeight());
        long maxMemory = Runtime.getRuntime().maxMemory();
        int limit;
        if (maxMemory >= 256L * 1024 * 1024) {
            limit = 2048;
        } else if (maxMemory >= 128L * 1024 * 1024) {
            limit = 1600;
        } else {
            limit = 1080;
        }
        return Math.max(MIN_PREVIEW_SIZE, Math.min(side, limit));
    }

    /**
     * A phone whose screen is shorter than 700dp, where tall pages must be squeezed.
     */
    public static boolean isSmallScreenPhone(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return !isTablet(context) && Math.max(configuration.screenHeightDp, configuration.screenWidthDp) < 700;
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Width by height in pixels, such as "1080*2400".
     */
    public static String getResolution() {
        return getScreenWidth() + "*" + getScreenHeight();
    }

    public static String getDevice() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
