/*
 * Assembles a one-line description of the client for web pages: app version, Android release,
 * default language, device brand and model, a coarse network label and the screen size in pixels,
 * all in one fixed parenthesised format.
 */
package com.caldebex.fotor.webview;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.caldebex.fotorsdk.connectivity.NetworkManager;

import java.util.Locale;

/**
 * Builds the suffix appended to the WebView user agent.
 */
public class UserAgentHelper {

    public static String buildUserAgent() {
        String systemVersion = Build.VERSION.RELEASE;
        NetworkManager.NetworkStatus networkStatus = NetworkManager.getInstance().getNetworkStatus();
        String netWorkString = "NONE";

        // Any other status, including an unknown one, keeps the NONE label, and MOBILE is always
        // reported as 4G whatever the real cellular type is.
        if (networkStatus == NetworkManager.NetworkStatus.WIFI) {
            netWorkString = "WIFI";
        } else if (networkStatus == NetworkManager.NetworkStatus.MOBILE) {
            netWorkString = "4G";
        }

        return String.format("Fotor/%s (Android; %s; %s; %s; network=%s; screen=%s)",
                AppUtils.getAppVersionName(), systemVersion, Locale.getDefault().getLanguage(),
                Build.BRAND + " " + Build.MODEL, netWorkString, ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight());
    }
}
