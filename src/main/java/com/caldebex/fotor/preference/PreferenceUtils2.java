/*
 * Static helpers that store and read small pieces of app state (flags, counters, strings and
 * Gson-encoded objects) in the app's default SharedPreferences. Each method fetches the default
 * preferences for the given Context, and each setter writes through an editor with apply(). Most
 * setters have a getter that reads back the same key literal; the class itself holds no fields.
 * Readers return a fixed default or null when a key is absent, and the JSON readers mostly turn
 * parse errors into null. A few writers change several keys in one edit so that they stay
 * consistent.
 */
package com.caldebex.fotor.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.caldebex.fotor.account.wallet.entity.AccountWalletInfo;
import com.caldebex.fotor.api.pojo.UserStatistics;
import com.caldebex.fotor.badge.Badge;
import com.caldebex.fotor.picturemarket.entity.PhotographerGuideAction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All members are static; the key strings inside the methods are the only contract between writers
 * and readers, so renaming one breaks every value stored under the old name.
 */
public class PreferenceUtils2 {

    public static void setGuideUpdate(Context context, boolean update) {
        Log.d("PreferenceUtils", "putGuideUpdate() called with: " + "context = [" + context + "], update = [" + update + "]");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The key literal must match the one read in isGuideUpdate character for character;
        // otherwise the reader would always see its false default.
        sp.edit().putBoolean("key_guide_uodate", update).apply();
    }

    public static boolean isGuideUpdate(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean("key_guide_uodate", false);
    }

    public static boolean isServerProtocolApplied(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean("_key_apply_server_protocol", false);
    }

    public static void setServerProtocolApplied(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag can only be set to true; no method here resets it.
        sp.edit().putBoolean("_key_apply_server_protocol", true).apply();
    }

    public static void setFirstContestBadge(Context context, boolean first) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("home_first_contest_badge",
                                                                                 first).apply();
    }

    public static boolean isFirstContestBadge(Context context) {
        // Defaults to true, so a fresh install reports the first-badge state until
        // setFirstContestBadge(false) is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "home_first_contest_badge", true);
    }

    public static void setNewUser(Context context, boolean isNewUser) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("key_is_new_user", isNewUser);
        editor.apply();
    }

    public static void setFirstAuditUsername(Context context, String firstAuditName) {
        // A null or empty name is ignored, so the previous value is kept; this method cannot clear
        // the stored name.
        if (TextUtils.isEmpty(firstAuditName))
            return;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("key_first_audit_username", firstAuditName);
        editor.apply();
    }

    public static void setLastAuditUsername(Context context, String lastAuditName) {
        // Same rule as for the first name: empty input leaves the last stored value untouched.
        if (TextUtils.isEmpty(lastAuditName))
            return;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("key_last_audit_username", lastAuditName);
        editor.apply();
    }

    public static String getFirstAuditUsername(Context context) {
        // Returns the empty string, not null, when no name has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(
                "key_first_audit_username", "");
    }

    public static String getLastAuditUsername(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(
                "key_last_audit_username", "");
    }

    public static int getAppStartCount(Context context) {
        // Reads 0 before the first setAppStartCount call; the count is stored as given, and any
        // incrementing is left to the caller.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("key_app_start_count",
                                                                             0);
    }

    public static void setAppStartCount(Context context, int count) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("key_app_start_count", count);
        editor.apply();
    }

    public static void setAppVersionName(Context context, String appVersionName) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("app_version_name", appVersionName);
        editor.apply();
    }

    public static String getAppVersionName(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString("app_version_name", "");
    }

    public static void setAppVersionCode(Context context, int appVersionCode) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("app_version_code", appVersionCode);
        editor.apply();
    }

    public static int getAppVersionCode(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // 0 means no code has been stored yet, which lets callers tell a first run apart from a
        // stored version.
        return sp.getInt("app_version_code", 0);
    }

    /**
     * 设置user操作时间
     *
     * @param context
     * @param currentTime
     */
    public static void setUserActionTime(Context context, long currentTime) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("key_user_action_time", currentTime);
        editor.apply();
    }

    /**
     * 获取user操作时间，默认为0
     *
     * @param context
     * @return
     */
    public static long getUserActionTime(Context context) {
        // 0 here means no action time has been stored yet.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong("key_user_action_time", 0);
    }

    /**
     * 待同步的effect列表
     *
     * @param context
     * @param unsyncEffectList
     */
    public static void setUnsyncUserEffectList(Context context, String unsyncEffectList) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("key_unsync_user_effect_list", unsyncEffectList);
        editor.apply();
    }

    public static String getUnsyncUserEffectList(Context context) {
        // Unlike most string getters here, the default is null, so callers must handle null as
        // well as an empty list string.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(
                "key_unsync_user_effect_list", null);
    }

    public static void setNotificationTipsShowCount(Context context, int count) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("key_notification_tips_show_count", count);
        editor.apply();
    }

    public static void setDesignNew(Context context, boolean isdesignNew) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("show_design_new",
                                                                                 isdesignNew).apply();
    }

    public static boolean isDesignNew(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_design_new",
                                                                                 false);
    }

    public static void setNewRecipeLeftDrawer(Context context, boolean newRecipeLeftDrawer) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(
                "isnew_recipe_left_drawer", newRecipeLeftDrawer).apply();
    }

    public static boolean isNewRecipeLeftDrawer(Context context) {
        // Defaults to true, so the drawer counts as new until false is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "isnew_recipe_left_drawer", true);
    }

    public static void setMyHomePageGuideShown(Context context, boolean isShown) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("key_show_my_home_page_guide", isShown);
        editor.apply();
    }

    public static boolean isUploadListGuideShown(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "key_upload_list_guide_is_shown", false);
    }

    public static void setUploadListGuideShown(Context context, boolean isShown) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(
                "key_upload_list_guide_is_shown", isShown).apply();
    }

    /**
     * 设置new feed版本的引导，同时关闭更新订阅引导
     *
     * @param isShown
     */
    public static void setNewFeedVersionGuide(Context context, boolean isShown) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // Both keys go into one editor and one apply(), so the update-subscription guide is turned
        // off in the same write, whatever value isShown has.
        editor.putBoolean("key_new_feed_version_guide", isShown);
        editor.putBoolean("key_update_subs_guide", false);
        editor.apply();
    }

    /**
     * true：显示，false：不显示
     *
     * @param isShown
     */
    public static void setUpdateSubsGuide(Context context, boolean isShown) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("key_update_subs_guide", isShown);
        editor.apply();
    }

    public static boolean isNewFeedVersionGuide(Context context) {
        // Defaults to true, meaning the guide is to be shown until a setter stores false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "key_new_feed_version_guide", true);
    }

    public static boolean isUpdateSubsGuide(Context context) {
        // Also defaults to true, so before either setter runs both guides read as to be shown.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "key_update_subs_guide", true);
    }

    /**
     * 设置收入信息
     *
     * @param context
     * @param info
     */
    public static void saveAccountIncomeInfo(Context context, AccountWalletInfo info) {
        // A null info returns early, so the stored value is not cleared.
        if (info == null) {
            return;
        }
        String infoStr = "";
        try {
            // If serialization throws, infoStr stays empty and the check below skips the write,
            // leaving the old stored info in place.
            infoStr = new GsonBuilder().create().toJson(info);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(infoStr)) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("key_account_income_info", infoStr);
        editor.apply();
    }

    public static AccountWalletInfo getAccountIncomeInfo(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        String str = sp.getString("key_account_income_info", "");

        // A missing key reads as the empty default and returns null without invoking Gson.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        try {
            // Malformed stored JSON is caught below and also yields null, so callers only ever see
            // a parsed object or null.
            return new GsonBuilder().create().fromJson(str, AccountWalletInfo.class);
        } catch (Exception e) {
            return null;
        }

    }

    public static void savePhotographerGuideActions(Context context,
                                                    List<PhotographerGuideAction> actionList) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // A null or empty list stores null, which the Android editor treats as removing the key;
        // the getter then finds no value and returns null.
        editor.putString("key_photographer_guide_action",
                         actionList != null && actionList.size() > 0 ? new Gson().toJson(
                                 actionList) : null);
        editor.apply();
    }

    public static List<PhotographerGuideAction> getPhotographerGuideActions(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String str = sp.getString("key_photographer_guide_action", null);
        // A non-empty string is parsed without a try block, so a JSON parse exception reaches the
        // caller; the TypeToken supplies the generic list type that a plain class literal cannot.
        return !TextUtils.isEmpty(str) ? new Gson().fromJson(str,
                                                             new TypeToken<List<PhotographerGuideAction>>() {}
                                                                     .getType()) : null;
    }

    public static void saveSearchKeywords(Context context, List<String> keywords) {
        // An empty or null list returns early, so an existing stored keyword list is never cleared
        // by this method.
        if (keywords == null || keywords.size() < 1)
            return;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String keywordStr = new Gson().toJson(keywords);
        sp.edit().putString("key_search_user_key_words", keywordStr).apply();
    }

    public static List<String> getSearchKeywords(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is the empty string, for which Gson returns null, so an absent key gives a
        // null list rather than an empty one.
        String keywordsStr = sp.getString("key_search_user_key_words", "");
        Gson gson = new Gson();
        List<String> keywords = null;
        Type t = new TypeToken<ArrayList<String>>() {}.getType();
        try {
            // Parse errors are swallowed and keywords stays null, so null covers both missing and
            // corrupt data.
            keywords = gson.fromJson(keywordsStr, t);
        } catch (JsonSyntaxException e) {
            //ignore
        }
        return keywords;
    }

    public static void setEditorNationality(Context context, String code, String url) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // One key per code, e.g. code "CN" gives "tag_editor_nationality_CN"; a null code becomes
        // the literal text "null" in the key through string concatenation.
        String tag = "tag_editor_nationality_" + code;
        // A null url is stored as null, which removes the entry for that code.
        sp.edit().putString(tag, url).apply();
    }

    public static String getEditorNationality(Context context, String code) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String tag = "tag_editor_nationality_" + code;
        // Returns null when nothing has been stored for the code.
        return sp.getString(tag, null);
    }

    public static String getEditorCity(Context context, String cityId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The key is built the same way as in setEditorCity, so a getter and a setter given the
        // same cityId meet on one entry.
        String tag = "tag_editor_city_" + cityId;
        return sp.getString(tag, null);
    }

    public static void setEditorCity(Context context, String cityId, String cityGroupJson) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String tag = "tag_editor_city_" + cityId;
        // The value is kept as the caller's JSON string; no parsing happens here.
        sp.edit().putString(tag, cityGroupJson).apply();
    }

    /**
     * 保存用户的统计数据
     *
     * @param context
     * @param userId
     * @param userStatistics
     */
    public static void saveUserStatistics(Context context, String userId,
                                          UserStatistics userStatistics) {
        // Statistics for every user live in one JSON map under a single key, so saving is a
        // read-modify-write of that map.
        if (TextUtils.isEmpty(userId) || userStatistics == null) {
            return;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String userStatisticsStr = sp.getString("account_users_statistics", null);

        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        Type type = new TypeToken<HashMap<String, UserStatistics>>() {}.getType();
        HashMap<String, UserStatistics> map = null;
        if (!TextUtils.isEmpty(userStatisticsStr)) {
            try {
                // If the stored map cannot be parsed, the error is ignored and a new empty map is
                // used, so the write below replaces all entries for other users.
                map = gson.fromJson(userStatisticsStr, type);
            } catch (Exception e) {
                // ignore
            }
        }

        if (map == null) {
            map = new HashMap<String, UserStatistics>();
        }
        // Adds or replaces the entry for this user. Example: stored {"a":s1}, saving userId "b"
        // gives {"a":s1,"b":s2}, and saving "a" again would replace s1.
        map.put(userId, userStatistics);

        // The whole map is written back each time; two saves racing on this key could lose one
        // user's entry, as each starts from its own read.
        sp.edit().putString("account_users_statistics", gson.toJson(map)).apply();
    }

    public static UserStatistics getUserStatistics(Context context, String userId) {
        // Null or empty ids return null before the preferences are read.
        if (TextUtils.isEmpty(userId)) return null;

        UserStatistics statistics = null;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String userStatisticsStr = sp.getString("account_users_statistics", null);

        if (!TextUtils.isEmpty(userStatisticsStr)) {
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                Type type = new TypeToken<HashMap<String, UserStatistics>>() {}.getType();
                HashMap<String, UserStatistics> map = gson.fromJson(userStatisticsStr, type);
                // Gives null for a user absent from the map; a parse error is printed and also
                // leaves the result null.
                statistics = map.get(userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return statistics;
    }

    public static void clearAppUpdateInfo(Context context) {
        // Removes only the two update-version keys; clearUpdateSettings removes these same two
        // keys plus the check type and the last check time.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(
                "setting_update_appverrsion_code")
                         .remove("setting_update_appversion_name")
                         .apply();
    }

    public static void setUpdateCheckType(Context context, int checkType) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(
                "setting_update_check_type", checkType).apply();
    }

    public static void clearUpdateSettings(Context context) {
        // All four removals go into one edit, so they take effect together.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                         .remove("setting_update_appverrsion_code")
                         .remove("setting_update_appversion_name")
                         .remove("setting_update_check_type")
                         .remove("setting_update_last_check_time").apply();
    }

    public static void saveContestBadge(Context context, Badge badge) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        String badgeJson = "";

        if (badge != null) {
            // A null badge is stored as the empty string rather than removed; getContestBadge then
            // gets null back because Gson returns null for empty input.
            badgeJson = new Gson().toJson(badge);
        }

        sp.edit().putString("home_contest_badge", badgeJson).apply();
    }

    public static Badge getContestBadge(Context context) {
        Badge badge = null;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String badgeStr = sp.getString("home_contest_badge", null);

        try {
            // Gson returns null for a null string, so a missing key gives a null badge; malformed
            // JSON is swallowed and also gives null.
            badge = new Gson().fromJson(badgeStr, Badge.class);
        } catch (Exception e) {
            // ignore;
        }

        return badge;

    }
}
