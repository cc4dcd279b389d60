package com.caldebex.fotorsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Package manager look-ups for the app: its package info, its application info, and the API key
 * and scheme that the manifest gives as meta-data (keys in Constants.BundleKeys).
 */
public class PackageManagerUtils {
    private static final String TAG = "PackageManagerUtils";

    public static PackageInfo getPackageInfo(Context context) {
        return getPackageInfo(context, 0);
    }

    public static PackageInfo getPackageInfo(Context context, int flags) {
        return getPackageInfo(context, context.getPackageName(), flags);
    }

    /** Null when the package is not installed. */
    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "no package " + packageName);
            return null;
        }
    }

    /** The app's ApplicationInfo with its manifest meta-data. */
    public static ApplicationInfo getApplicationInfo(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return context.getApplicationInfo();
        }
    }

    public static String getApikey(Context context) {
        return getMetaData(context, Constants.BundleKeys.API_KEY);
    }

    public static String getAppScheme(Context context) {
        return getMetaData(context, Constants.BundleKeys.SCHEME_KEY);
    }

    private static String getMetaData(Context context, String key) {
        Bundle metaData = getApplicationInfo(context).metaData;
        return metaData == null ? null : metaData.getString(key);
    }
}
