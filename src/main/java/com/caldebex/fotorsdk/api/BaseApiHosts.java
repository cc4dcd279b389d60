package com.caldebex.fotorsdk.api;

/**
 * The web API hosts the app's requests are built on: each a host name with a trailing slash and
 * no scheme, taken from WebUrls so region and environment are chosen in one place.
 */
public class BaseApiHosts {

    /** subDomain on the main domain, e.g. "feeds" gives "feeds.photoapp.example/". */
    protected static String appendFotorDomain(String subDomain) {
        return WebUrls.buildDomain(subDomain);
    }

    /** subDomain on the mobile API domain. */
    protected static String appendMobiDomain(String subDomain) {
        return WebUrls.buildMobiDomain(subDomain);
    }

    /** The store's support service: force update, banners and launch ads. */
    public static String getShopHost() {
        return WebUrls.getStoreUrl();
    }

    /** The picture market (PxBee) service. */
    public static String getPixbeHost() {
        return WebUrls.getPxbeeUrl();
    }

    public static String getMyHost() {
        return WebUrls.getMyUrl();
    }

    /** The public web site, on which share links point. */
    public static String getSiteHost() {
        return WebUrls.getWwwUrl();
    }
}
