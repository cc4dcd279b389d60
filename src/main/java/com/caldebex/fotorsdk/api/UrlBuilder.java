/*
 * Joins a scheme, a host and a path into a URL string.
 */
package com.caldebex.fotorsdk.api;

public class UrlBuilder {

    protected static String buildSecureUrl(String host, String path) {
        return buildUrlWithScheme(host, path, true);
    }

    protected static String buildUrlWithScheme(String host, String path, boolean secure) {
        String scheme = secure ? "https://" : "http://";
        return scheme + host + path;
    }

    protected static String buildOptionalUrl(String host, String path, boolean secure) {
        return buildUrlWithScheme(host, path, secure);
    }
}
