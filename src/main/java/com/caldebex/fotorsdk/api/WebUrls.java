/*
 * Builds the scheme-less hosts and the full addresses that the app uses for its store, web pages,
 * FAQ, legal pages and socket endpoint. EnvironmentSwitch chooses between test and live hosts,
 * NetEnvDetector decides the mainland-China host, and the legal pages also check the default
 * locale's language. Most getters make these checks on each call, while the two constants fix
 * their values once, when the class loads.
 */
package com.caldebex.fotorsdk.api;

import com.caldebex.fotorsdk.utils.EnvironmentSwitch;

import java.util.Locale;

public class WebUrls {

    /**
     * Set once at class load, so a later change to the debug switch does not change this value or
     * the socket one; this one has no scheme, while the socket one does.
     */
    public static final String STORE_BASE_URL = EnvironmentSwitch.isDebug()
            ? "test-store.photoapp.example/" + "ShopSupport/"
            : "store.photoapp.example/" + "ShopSupport/";

    public static final String WSS_BASE_URL = EnvironmentSwitch.isDebug()
            ? "wss://test-store.photoapp.example/"
            : "wss://store.photoapp.example/";

    public static String getAiGenerateFaqUrl() {
        return getFaqUrl("ai_generate");
    }

    /**
     * The FAQ of the AI generator screens, which open it without naming a type.
     */
    public static String getFaqUrl() {
        return getAiGenerateFaqUrl();
    }

    public static String getFaqUrl(String type) {
        // type is appended without encoding, so it must already be query-safe; "ai_generate" gives
        // the mobile base followed by /mobile/aigc_faq?type=ai_generate.
        String path = "/mobile/aigc_faq?type=" + type;
        return getMobileBaseUrl() + path;
    }

    public static String buildDomain(String subDomain){
        // Gives subdomain, dot, host and a trailing slash with no scheme: "my" outside mainland
        // China becomes "my.photoapp.example/".
        return subDomain + "." + (NetEnvDetector.isChinaMainlandSync() ? "photoapp-cn.example/" : "photoapp.example/");
    }

    public static String buildMobiDomain(String subDomain) {
        // Same shape with a different host outside mainland China, so getMyUrl gives
        // "my.photoapp-mobi.example/" there; inside, both builders use the same host.
        return subDomain + "." + (NetEnvDetector.isChinaMainlandSync() ? "photoapp-cn.example/" : "photoapp-mobi.example/");
    }

    public static String getArtWebApiUrl(){
        // This one checks isRelease rather than isDebug, so every non-release environment gets the
        // test host.
        return EnvironmentSwitch.isRelease() ? "artwebapi.photoapp.example/" : "test-artwebapi.photoapp.example/";
    }

    public static String getWwwUrl(){
        return EnvironmentSwitch.isDebug() ? "test-www.photoapp.example/" : "www.photoapp.example/";
    }

    public static String getPxbeeUrl() {
        // Host of the analytics and share-link endpoints, with a trailing slash and no scheme.
        return EnvironmentSwitch.isDebug() ? "test-pxbee.photoapp.example/" : "pxbee.photoapp.example/";
    }

    public static String getWwwHttpsUrl(){
        return EnvironmentSwitch.isDebug() ? "https://test-www.photoapp.example" : "https://www.photoapp.example";
    }

    public static final String getMyUrl() {
        return buildMobiDomain("my");
    }

    /**
     * Only the language is compared, so a Chinese-language default locale takes the first branch
     * whatever its country.
     */
    public static String getPrivacyPolicyUrl() {
        // 隐私政策
        if (Locale.CHINA.getLanguage().equals(Locale.getDefault().getLanguage())) {
            return EnvironmentSwitch.getApiHost("https://www.photoapp-cn.example") + "/company/privacy/index.html";
        } else {
            return EnvironmentSwitch.getApiHost("https://mobile.photoapp.example") + "/privacy-policy";
        }
    }

    public static String getUpgradeHelperUrl(String from) {
        String url;
        // Matching ignores case, and null or any other value falls through to vip_upgrade; unlike
        // getMobileBaseUrl, this host is not passed through getApiHost.
        if ("ios".equalsIgnoreCase(from)) {
            url = "upgrade-android-to-ios";
        } else if ("mac".equalsIgnoreCase(from)) {
            url = "upgrade-android-to-mac";
        } else {
            url = "vip_upgrade";
        }

        return EnvironmentSwitch.isDebug()
                ? "https://test-mobile.photoapp.example/mobile/helper/" + url
                : "https://mobile.photoapp.example/mobile/helper/" + url;
    }

    // 小通知
    public static final String getMessageUrl() {
        return buildMobiDomain("message");
    }

    public static final String getPartnerApiUrl() {
        return "api.partner.example/";
    }

    /**
     * 比赛相关
     */
    public static final String getContestUrl() {

        return buildMobiDomain("contest");
    }

    public static final String getSUrl() {
        return buildMobiDomain("s");
    }

    // 商店 url
    public static String getStoreUrl() {
        return STORE_BASE_URL;
    }

    public static String getTermsOfServiceUrl() {
        // 使用条款
        if (Locale.CHINA.getLanguage().equals(Locale.getDefault().getLanguage())) {
            // Both branches use the same host and differ only in the page path.
            return EnvironmentSwitch.getApiHost("https://mobile.photoapp.example") + "/term-of-service.html";
        } else {
            return EnvironmentSwitch.getApiHost("https://mobile.photoapp.example") + "/termofservice.html";
        }
    }

    public static String getMobileBaseUrl(){
        return EnvironmentSwitch.getApiHost(EnvironmentSwitch.isDebug() ? "https://test-mobile.photoapp.example" : "https://mobile.photoapp.example");
    }

    public static String getWssUrl() {
        return WSS_BASE_URL;
    }

}
