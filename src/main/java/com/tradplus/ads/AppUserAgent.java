package com.tradplus.ads;

import android.os.Build;

import com.caldebex.photoeffectstudio.BuildConfig;

/** The app's part of the web user agent, added to the WebView's own. */
public class AppUserAgent {
    public static String build() {
        return "PhotoEffectStudio/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
