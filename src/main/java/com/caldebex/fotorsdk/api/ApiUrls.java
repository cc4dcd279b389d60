package com.caldebex.fotorsdk.api;

import com.caldebex.fotorsdk.utils.EnvironmentSwitch;

public class ApiUrls {

    /**
     * Always https. isRelease does not change the result. The setting EnvironmentSwitch reads
     * (fotor.api.baseUrl) puts its base in place of the scheme and host.
     */
    protected static String buildHttpsUrl(String host, String path, boolean isRelease) {
        StringBuilder builder = new StringBuilder();
        String base = EnvironmentSwitch.getApiBaseUrl("https://" + host);
        // the configured base ends with a slash; the credits and payment paths start with one
        builder.append(base).append(base.endsWith("/") && path != null && path.startsWith("/") ? path.substring(1) : path);
        return builder.toString();
    }

    protected static String buildEnvUrl(String host, String path) {
        return buildHttpsUrl(host, path, EnvironmentSwitch.isRelease());
    }

    public static String buildUrl(String host, String path, boolean useHttps) {
        return buildHttpsUrl(host, path, EnvironmentSwitch.isRelease());
    }

    public static String getStaticHost() {
        if(EnvironmentSwitch.isDebug()) {
            return EnvironmentSwitch.getApiHost("https://test-pub-static.assets.example");
        } else {
            return EnvironmentSwitch.getApiHost("https://pub-static.assets.example");
        }
    }

}
