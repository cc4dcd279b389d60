/*
 * Builds the endpoint URLs the SDK's API calls use, with one static getter per endpoint and no
 * stored state. Most getters pass a host from WebUrls, a relative path and a flag to the inherited
 * buildUrl. For some endpoints the flag is fixed true or false; for others it follows
 * EnvironmentSwitch.isDebug(), so the same getter can return different URLs as that switch
 * changes. The account endpoints share one host from getAccountBaseUrl, and the short link getter
 * formats a numeric type into its path.
 */
package com.caldebex.fotorsdk.api;

import com.caldebex.fotorsdk.utils.EnvironmentSwitch;

import java.util.Locale;

public class ApiUrls2 extends ApiUrls {
    public static String getAnalyticsUrl() {
        // These paths are relative with no leading slash, while the credits, VIP count and
        // qualification paths below start with one; how base and path are joined is left to
        // buildUrl.
        return buildUrl(WebUrls.getPxbeeUrl(), "api/analytics-fotor", true);
    }


    public static String getPromoteGroupUrl() {
        return buildUrl(WebUrls.getStoreUrl(), "api/promote/group", true);
    }

    /**
     * 订阅状态
     */
    public static String getSubscribeStatusUrl() {
        return buildUrl(WebUrls.getStoreUrl(), "subscribe-status", true);
    }


    public static String getEffectListUrl() {
        return buildUrl(WebUrls.getArtWebApiUrl(),
                "api/effect/list/v2", false);
    }

    public static String getShareUniqueUriUrl() {
        return buildUrl(WebUrls.getPxbeeUrl(),
                "api/user/share-unique-uri/new", false);
    }

    public static String getEffectListAvatarUrl() {
        return buildUrl(WebUrls.getArtWebApiUrl(),
                "api/effect/list/v2/avatar", false);
    }


    /**
     * The credits endpoints and the app qualification URL pass EnvironmentSwitch.isDebug() as the
     * flag, so the switch value at call time decides the result instead of a fixed value.
     */
    public static String getCreditsActivityPublicKeyUrl() {
        return buildUrl(WebUrls.getWwwUrl(),
                "/api/v1/credits/activity/public-key", EnvironmentSwitch.isDebug());
    }

    public static String getCreditsActivityCompleteUrl() {
        return buildUrl(WebUrls.getWwwUrl(),
                "/api/v1/credits/activity/complete", EnvironmentSwitch.isDebug());
    }

    public static String getCreditsActivityOneUrl() {
        return buildUrl(WebUrls.getWwwUrl(),
                "/api/v1/credits/activity/one", EnvironmentSwitch.isDebug());
    }

    public static String getTotalVipNumUrl() {
        return buildUrl(WebUrls.getWwwUrl(),
                "/pay/service/en/payment/v2/get_total_vip_num", true);
    }

    public static String getValidateGoogleReceiptUrl() {
        return buildUrl(WebUrls.getStoreUrl(), "validateGoogleSubscribeReceipt", true);
    }

    public static String getGoogleLoginUrl() {
        // The Google login and account binding URLs follow the debug switch, whereas tourist login
        // and token refresh pass a fixed true on the same account host.
        return buildUrl(getAccountBaseUrl(), "google/fotorLogin", EnvironmentSwitch.isDebug());
    }

    public static String getBindingAccountUrl() {
        return buildUrl(getAccountBaseUrl(), "v1/account/bindingAccount", EnvironmentSwitch.isDebug());
    }

    public static String getTouristLoginUrl() {
        return buildUrl(getAccountBaseUrl(), "tourist/login", true);
    }

    /**
     * This does not use buildUrl or WebUrls. The host is hard-coded and chosen only by the debug
     * switch, so host changes elsewhere do not reach it; the setting EnvironmentSwitch reads does.
     */
    public static String getSwopSessionUrl() {
        return EnvironmentSwitch.getApiBaseUrl(EnvironmentSwitch.isDebug() ? "https://test-www.photo-app.example/" : "https://www.photo-app.example/") + "api/user/token/swop-session";
    }


    public static String getRefreshTokenUrl() {
        return buildUrl(getAccountBaseUrl(), "res/user/refreshToken", true);
    }

    /**
     * Shared host for the four account getters, so a change in WebUrls.buildMobiDomain moves
     * Google login, binding, tourist login and token refresh together.
     */
    private static String getAccountBaseUrl() {
        return WebUrls.buildMobiDomain("account");
    }

    public static String getAdUrl() {
        return buildUrl(WebUrls.getStoreUrl(), "api/ad", true);
    }

    public static String getPushSwitchUrl() {
        return buildUrl(WebUrls.getStoreUrl(), "api/push/push-switch", true);
    }

    public static String getPromoteProductsUrl() {
        return buildUrl(WebUrls.getStoreUrl(), "api/promote/products", true);
    }

    public static String getShortLinkUrl(int type) {
        // buildEnvUrl yields a format pattern whose path ends in s/%s, and String.format puts the
        // type's decimal text into it; for type 3 the URL ends in s/3.
        return String.format(Locale.ENGLISH, buildEnvUrl(WebUrls.getSUrl(), "s/%s"), String.valueOf(type));
    }


    public static String getUserHomeUrl() {
        return buildUrl(WebUrls.getMyUrl(), "res/user/home", false);
    }

    public static String getSavePlaceConfigUrl() {
        return buildUrl(WebUrls.getContestUrl(), "res/photos/save-place-config", false);
    }

    public static String getAdDiversionUrl() {
        return buildUrl(WebUrls.getMessageUrl(), "ad/diversion", true);
    }

    /**
     * 应用资质证明
     */
    public static String getAppQualificationUrl() {
        return buildUrl(WebUrls.getWwwUrl(), "api/v1/operation/app/mobile/app/qualification"
                , EnvironmentSwitch.isDebug());
    }
}
