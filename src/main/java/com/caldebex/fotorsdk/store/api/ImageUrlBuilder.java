package com.caldebex.fotorsdk.store.api;

import android.text.TextUtils;

import com.caldebex.fotorsdk.api.ApiUrls;
import com.caldebex.fotorsdk.api.WebUrls;

/**
 * Makes full addresses for store resources: a path the server gives (a pack cover, a resource
 * image) is put on the static host; an address that is already full is left as it is.
 */
public final class ImageUrlBuilder {
    private ImageUrlBuilder() {
    }

    public static String buildUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return ApiUrls.getStaticHost() + (path.startsWith("/") ? path : "/" + path);
    }

    public static String build(String path) {
        return buildUrl(path);
    }

    public static String getResourceImageUrl(String path) {
        return buildUrl(path);
    }

    /** The store's web page for one pack, at its page version; {@code pre} asks for the preview copy. */
    public static String buildDetailUrl(String id, int htmlVersion, boolean pre) {
        return "https://" + WebUrls.getStoreUrl() + "detail?id=" + id + "&version=" + htmlVersion
                + (pre ? "&pre=1" : "");
    }
}
