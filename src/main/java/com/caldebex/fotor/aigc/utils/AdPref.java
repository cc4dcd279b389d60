/*
 * Stores ad data as strings in one private SharedPreferences file named by spName, reached through
 * App.instance. Each setter opens an editor, writes one key and calls apply, which saves in the
 * background. The setters that take objects serialize them with GsonUtils.toJson. The getters
 * return the raw string and leave parsing to callers. Each getter defaults to an empty string,
 * except getCachedAd, which defaults to "{}", an empty JSON object.
 */
package com.caldebex.fotor.aigc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.GsonUtils;
import com.caldebex.fotor.App;
import com.caldebex.fotor.aigc.api.pojo.BannerAdResp;
import com.caldebex.fotorsdk.ad.bean.FullAdResp;

import java.util.Map;

public class AdPref {

    private static final String spName= "SplashAdModel";


    public static final String SPLASH_AD_RESP = "_SplashAdResp";
    public static final String FULL_AD = "full_ad";
    public static final String FLOAT_AD = "float_ad";

    public static final String POP_AD_RESP = "pop_ad_resp";

    public static final String CACHED_AD = "cached_ad";
    public static final String HOME_AD_BANNER = "_home_ad_banner";


    /**
     * Looks up the preferences on every call, so App.instance must be set before any method here
     * runs.
     */
    private static SharedPreferences getSP(){
        return App.instance.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static String getSplashAdResp() {
        return getSP().getString(SPLASH_AD_RESP, "");
    }

    public static void setSplashAdResp(FullAdResp adResp) {
        SharedPreferences.Editor edit = getSP().edit();
        edit.putString(SPLASH_AD_RESP, GsonUtils.toJson(adResp));
        edit.apply();
    }

    public static String getFullAd() {
        return getSP().getString(FULL_AD, "");
    }


    /**
     * The string is stored as given, with no JSON conversion, unlike the setters that take
     * response objects.
     */
    public static void setFullAd(String full_ad) {
        SharedPreferences.Editor edit = getSP().edit();
        edit.putString(FULL_AD, full_ad);
        edit.apply();
    }


    public static String getFloatAd() {
        return getSP().getString(FLOAT_AD, "");
    }

    public static void setFloatAd(String float_ad) {
        SharedPreferences.Editor edit = getSP().edit();
        edit.putString(FLOAT_AD, float_ad);
        edit.apply();
    }



    public static String getPopAdResp() {
        return getSP().getString(POP_AD_RESP, "");
    }


    public static void setPopAdResp(FullAdResp full_ad) {
        SharedPreferences.Editor edit = getSP().edit();
        edit.putString(POP_AD_RESP, GsonUtils.toJson(full_ad));
        edit.apply();
    }

    public static String getCachedAd() {
        return getSP().getString(CACHED_AD, "{}");
    }

    /**
     * Saves the whole map as one JSON object, replacing the stored value rather than merging with
     * it.
     */
    public static void setCachedAd(Map<String, Boolean> cached_ad) {
        SharedPreferences.Editor edit = getSP().edit();
        edit.putString(CACHED_AD, GsonUtils.toJson(cached_ad));
        edit.apply();
    }

    public static String getGoArtBannerAD() {
        return getSP().getString(HOME_AD_BANNER, "");
    }

    /**
     * The banner goes under HOME_AD_BANNER, so the getter and setter names differ from their key.
     */
    public static void setGoArtBannerAD(BannerAdResp.GoArtBannerAD bannerAD) {
        SharedPreferences.Editor edit = getSP().edit();
        edit.putString(HOME_AD_BANNER, GsonUtils.toJson(bannerAD));
        edit.apply();
    }



}
