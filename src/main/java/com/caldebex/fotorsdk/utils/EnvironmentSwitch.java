package com.caldebex.fotorsdk.utils;

import android.text.TextUtils;

import com.caldebex.photoeffectstudio.BuildConfig;

/**
 * Tells which server environment the app talks to. Debug builds, and builds made for the HTTP test
 * environment, use the test hosts; release builds use the live ones. The setting
 * "fotor.env" (a system property, or the FOTOR_ENV environment variable) with the value "debug" or
 * "release" overrides the build's choice, and "fotor.api.baseUrl" (or FOTOR_API_BASE_URL) points
 * the web API at another server, such as one on this machine.
 */
public final class EnvironmentSwitch {
    private static final String KEY_ENV = "fotor.env";
    private static final String KEY_API_BASE_URL = "fotor.api.baseUrl";

    private EnvironmentSwitch() {
    }

    private static String setting(String key) {
        String value = System.getProperty(key);
        if (TextUtils.isEmpty(value)) {
            value = System.getenv(key.replace('.', '_').replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase());
        }
        return TextUtils.isEmpty(value) ? null : value.trim();
    }

    public static boolean isDebug() {
        String env = setting(KEY_ENV);
        if (env != null) {
            return "debug".equalsIgnoreCase(env);
        }
        return BuildConfig.DEBUG || BuildConfig.HTTP_TEST_ENV;
    }

    public static boolean isRelease() {
        return !isDebug();
    }

    /**
     * The base URL for web API requests: the configured one when set, else defaultBaseUrl. Retrofit
     * needs it to end with a slash, so one is added when missing.
     */
    public static String getApiBaseUrl(String defaultBaseUrl) {
        String url = setting(KEY_API_BASE_URL);
        if (url == null) {
            return defaultBaseUrl;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The same setting for addresses the code joins as host + "/path": the configured base
     * without its last slash, else defaultHost.
     */
    public static String getApiHost(String defaultHost) {
        String url = setting(KEY_API_BASE_URL);
        return url == null ? defaultHost : url.replaceAll("/+$", "");
    }
}
