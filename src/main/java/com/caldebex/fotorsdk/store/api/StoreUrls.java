/*
 * Builds store endpoint URLs. Most are service paths joined onto the store base through
 * buildEnvUrl. The colour-filter list picks a debug or release host through EnvironmentSwitch, and
 * the resource detail page is put together with Uri.Builder from locale and resource arguments.
 */
package com.caldebex.fotorsdk.store.api;

import android.net.Uri;
import android.os.LocaleList;

import com.caldebex.fotorsdk.api.ApiUrls;
import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;

import java.util.Locale;

public class StoreUrls extends ApiUrls {
    public static String getProductInfoV2Url() {
        return buildUrl("api/v2/product-info");
    }

    public static String getColorFilterListUrl() {
        // When EnvironmentSwitch.isDebug is true, the test host is passed as the default to
        // getApiBaseUrl, and otherwise the release host is; the same path is appended either way.
        if (EnvironmentSwitch.isDebug()) {
            return EnvironmentSwitch.getApiBaseUrl("https://test-store.photoapp.example/") + "api/v1/app/resources/ends/colorFilter/list";
        } else {
            return EnvironmentSwitch.getApiBaseUrl("https://store.photoapp.example/") + "api/v1/app/resources/ends/colorFilter/list";
        }
    }

    public static String getResourceUrl(String service) {
        return buildEnvUrl("dl.photoapp.example/store/v1/", service);
    }

    public static String getResourceDetailUrl(String resourceId, int isVip, boolean isDownload) {
        // The language tag is language-country of the default locale, such as en-US. When the
        // first entry in LocaleList uses the Hant script, the country is replaced, so zh with Hant
        // gives zh-TW.
        String lang = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        if (LocaleList.getDefault() != null && !LocaleList.getDefault().isEmpty()
                && LocaleList.getDefault().get(0).getScript().equalsIgnoreCase("hant")) {
            lang = Locale.getDefault().getLanguage() + "-TW";
        }
        // Uri.Builder percent-encodes each query value; isVip goes out as the version parameter
        // and isDownload as isInstall 1 or 0.
        return new Uri.Builder().scheme("https").authority("mobile.photoapp.example").appendPath("mobile")
                .appendPath("resource_detail")
                .appendQueryParameter("resourceId", resourceId)
                .appendQueryParameter("language", lang)
                .appendQueryParameter("version", String.valueOf(isVip))
                .appendQueryParameter("isInstall", isDownload ? "1" : "0")
                .build().toString();
    }

    /**
     * Joins service onto WebUrls.STORE_BASE_URL for the current environment.
     */
    public static String buildUrl(String service) {
        return buildEnvUrl(WebUrls.STORE_BASE_URL, service);
    }

    public static String getModulesAndResourcesUrl() {
        return buildUrl("modulesAndResources");
    }

    public static String getProductInfoUrl() {
        return buildUrl("productInfo");
    }

    public static String getPromoteProductsUrl() {
        return buildUrl("api/promote/products");
    }

    public static String getResourcePkgByIdUrl() {
        return buildUrl("resourcePkgById");
    }

    public static String getResourcePkgByTypeUrl() {
        return buildUrl("resourcePkgByType");
    }
}
