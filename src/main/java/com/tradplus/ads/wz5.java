package com.tradplus.ads;

import android.os.Build;

import com.caldebex.photoeffectstudio.BuildConfig;

/** The app's part of the web user agent, added to the WebView's own. */
public class wz5 {
    public static String a() {
        return "PhotoEffectStudio/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
