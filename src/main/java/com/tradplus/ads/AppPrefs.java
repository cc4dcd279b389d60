/*
 * Persists app state as key/value pairs: guide and "new" marker flags, counters, version and
 * update-check settings, cached account data and search history. Most methods open the default
 * SharedPreferences for the given Context, read or write one key (occasionally several in one
 * editor), and write with apply(), so a change is visible in memory at once and reaches disk
 * later. Structured values such as user statistics, wallet info, badges, keyword lists and guide
 * actions are turned into JSON strings with Gson, and their readers parse them back, returning
 * null when nothing is stored. A few drawer and dialog flags go through SPUtils' shared instance
 * instead, so they need no Context.
 */
package com.tradplus.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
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

public class AppPrefs {

    /**
     * Read back by getRecipeLeftDrawerNew, which treats an unset key as true, so only an explicit
     * false hides the marker.
     */
    public static void setRecipeLeftDrawerNew(Context context, boolean state) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_ISNEW_RECIPE_LEFT_DRAWER, state).apply();
    }

    /**
     * Paired with getShowTryProFeature, which returns true until this stores false.
     */
    public static void setShowTryProFeature(Context context, boolean state) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(
                KEY_SHOW_TRY_PRO_FEATURE, state).apply();
    }

    /**
     * Removes the stored update version code and name together with the check type and last check
     * time in one editor, so all four go in a single apply and their readers fall back to
     * defaults.
     */
    public static void clearUpdateSettings(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(KEY_SETTING_UPDATE_APPVERSION_CODE)
                .remove(KEY_SETTING_UPDATE_APPERSION_NAME)
                .remove(KEY_SETTING_UPDATE_CHECK_TYPE)
                .remove(KEY_SETTING_UPDATE_LAST_CHECK_TIME).apply();
    }

    /**
     * Narrower than clearUpdateSettings: only the version code and name are removed, while the
     * check type and last check time stay stored.
     */
    public static void clearUpdateVersionInfo(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(KEY_SETTING_UPDATE_APPVERSION_CODE)
                .remove(KEY_SETTING_UPDATE_APPERSION_NAME).apply();
    }

    /**
     * Holds one JSON object that maps each user id to its UserStatistics, so several accounts
     * share this single key.
     */
    private static final String KEY_ACCOUNT_USERS_STATISTICS = "account_users_statistics";

    /**
     * Read-modify-write of the whole map: parse what is stored, put this user's entry, serialise
     * and write it back. Example: stored {"a":S1}, saving ("b", S2) gives {"a":S1,"b":S2}, and
     * saving "a" again replaces S1. An empty user id or null statistics returns before anything is
     * read or written.
     */
    public static void saveUserStatistics(Context context, String userId, UserStatistics statistics) {
        if (TextUtils.isEmpty(userId) || statistics == null) return;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String json = sp.getString(KEY_ACCOUNT_USERS_STATISTICS, null);
        Gson gson = new GsonBuilder().create();
        // The TypeToken captures the generic map type so Gson builds UserStatistics values instead
        // of plain nested maps.
        Type classOfT = new TypeToken<HashMap<String, UserStatistics>>() {}.getType();
        HashMap<String, UserStatistics> map = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                map =  gson.fromJson(json, classOfT);
            } catch (Exception e) {
                // malformed stored data is replaced below
            }
        }
        // Reached when nothing is stored or parsing failed; entries for other users from the
        // unparsable data are then not carried into the rewritten map.
        if (map == null) {
            map = new HashMap<String, UserStatistics>();
        }
        map.put(userId, statistics);
        json = gson.toJson(map);
        sp.edit().putString(KEY_ACCOUNT_USERS_STATISTICS, json).apply();
    }

    /**
     * Parses the full map on every call and picks this user's entry. Returns null for an empty id,
     * no stored data, a user with no entry, or a parse failure, which is only printed.
     */
    public static UserStatistics getUserStatistics(Context context, String userId) {
        if (TextUtils.isEmpty(userId)) return null;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String json = sp.getString(KEY_ACCOUNT_USERS_STATISTICS, null);
        UserStatistics statistics = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new GsonBuilder().create();
                Type classOfT = new TypeToken<HashMap<String, UserStatistics>>() {}.getType();
                HashMap<String, UserStatistics> map = gson.fromJson(json, classOfT);
                statistics = map.get(userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statistics;
    }

    /**
     * Single slot holding the wallet info as JSON; unlike the statistics map it is not keyed by
     * user, so each save replaces the previous value.
     */
    private static final String KEY_ACCOUNT_INCOME_INFO = "key_account_income_info";

    /**
     * A null info or a serialisation failure leaves json empty and returns early, so whatever was
     * stored before stays in place.
     */
    public static void saveAccountIncomeInfo(Context context, AccountWalletInfo info) {
        if (info == null) return;
        String json = "";
        try {
            Gson gson = new GsonBuilder().create();
            json = gson.toJson(info);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(json)) return;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_ACCOUNT_INCOME_INFO, json);
        editor.apply();
    }

    /**
     * Returns null when nothing is stored or the stored JSON no longer parses; the parse exception
     * is dropped without logging.
     */
    public static AccountWalletInfo getAccountIncomeInfo(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String json = sp.getString(KEY_ACCOUNT_INCOME_INFO, "");
        if (TextUtils.isEmpty(json)) return null;
        AccountWalletInfo info = null;
        try {
            Gson gson = new GsonBuilder().create();
            info = gson.fromJson(json, AccountWalletInfo.class);
        } catch (Exception e) {
        }
        return info;
    }

    private static final String KEY_GUIDE_UPDATE = "key_guide_uodate";

    private static final String KEY_NEW_FEED_VERSION_GUIDE = "key_new_feed_version_guide";

    /**
     * Update-check state; clearUpdateSettings removes all four of these keys,
     * clearUpdateVersionInfo only the first two.
     */
    private static final String KEY_SETTING_UPDATE_APPVERSION_CODE = "setting_update_appverrsion_code";
    private static final String KEY_SETTING_UPDATE_APPERSION_NAME = "setting_update_appversion_name";
    private static final String KEY_SETTING_UPDATE_CHECK_TYPE = "setting_update_check_type";
    private static final String KEY_SETTING_UPDATE_LAST_CHECK_TIME = "setting_update_last_check_time";

    /**
     * Launch counter; nothing here increments it, so a caller reads it with getAppStartCount and
     * writes the new value back with setAppStartCount.
     */
    private static final String KEY_APP_START_COUNT = "key_app_start_count";

    /**
     * Returns 0 until setAppStartCount has been called.
     */
    public static int getAppStartCount(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        return sp.getInt(KEY_APP_START_COUNT, 0);
    }

    public static void setAppStartCount(Context c, int count) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY_APP_START_COUNT, count);
        editor.apply();
    }

    /**
     * When never set, the code reads as 0 and the name as the empty string.
     */
    private static final String KEY_APP_VERSION_CODE = "app_version_code";
    private static final String KEY_APP_VERSION_NAME = "app_version_name";

    public static int getAppVersionCode(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        return sp.getInt(KEY_APP_VERSION_CODE, 0);
    }

    public static void setAppVersionCode(Context c, int versionCode) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY_APP_VERSION_CODE, versionCode);
        editor.apply();
    }

    public static String getAppVersionName(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        return sp.getString(KEY_APP_VERSION_NAME, "");
    }

    public static void setAppVersionName(Context c, String name) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_APP_VERSION_NAME, name);
        editor.apply();
    }

    /**
     * Returns false until the key has been written.
     */
    public static boolean getGuideUpdate(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        return sp.getBoolean(KEY_GUIDE_UPDATE, false);
    }

    private static final String KEY_APPLY_APP_SERVER_PROTOCOL = "_key_apply_server_protocol";

    public static void setServerProtocolAccepted(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_APPLY_APP_SERVER_PROTOCOL, true).apply();
    }

    private static final String KEY_FIRST_AUDIT_USERNAME = "key_first_audit_username";
    private static final String KEY_LAST_AUDIT_USERNAME = "key_last_audit_username";

    /**
     * An empty or null name returns early, so a name already saved cannot be wiped through this
     * setter.
     */
    public static void setFirstAuditUsername(Context c, String username) {
        if (TextUtils.isEmpty(username)) return;
        PreferenceManager.getDefaultSharedPreferences(c).edit().putString(KEY_FIRST_AUDIT_USERNAME, username).apply();
    }
    /**
     * Returns the empty string when no name has been saved.
     */
    public static String getFirstAuditUsername(Context c) {
        return PreferenceManager.getDefaultSharedPreferences(c).getString(KEY_FIRST_AUDIT_USERNAME, "");
    }

    public static void setLastAuditUsername(Context c, String username) {
        if (TextUtils.isEmpty(username)) return;
        PreferenceManager.getDefaultSharedPreferences(c).edit().putString(KEY_LAST_AUDIT_USERNAME, username).apply();
    }

    public static String getLastAuditUsername(Context c) {
        return PreferenceManager.getDefaultSharedPreferences(c).getString(KEY_LAST_AUDIT_USERNAME, "");
    }

    private static final String KEY_IS_NEW_USER = "key_is_new_user";

    /**
     * Counterpart of isNewUser; storing true puts the flag back into its fresh-install state.
     */
    public static void setNewUser(Context c, boolean isNewUser) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_IS_NEW_USER, isNewUser);
        editor.apply();
    }

    /**
     * Defaults to true: a fresh install is a new user until setNewUser writes false.
     */
    public static boolean isNewUser(Context c) {
        return PreferenceManager.getDefaultSharedPreferences(c).getBoolean(KEY_IS_NEW_USER, true);
    }

    private static final String KEY_UPLOAD_LIST_GUIDE_IS_SHOWN = "key_upload_list_guide_is_shown";

    /**
     * getUploadListGuideShown returns false until this stores true.
     */
    public static void setUploadListGuideShown(Context c, boolean isShow) {
        PreferenceManager.getDefaultSharedPreferences(c).edit().putBoolean(KEY_UPLOAD_LIST_GUIDE_IS_SHOWN, isShow).apply();
    }

    public static boolean getUploadListGuideShown(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        return sp.getBoolean(KEY_UPLOAD_LIST_GUIDE_IS_SHOWN, false);
    }

    /**
     * Read and written through SPUtils' shared instance, so neither accessor needs a Context; an
     * unset value reads as true.
     */
    private static final String KEY_AI_AVATAR_UPLOAD_USER_STATUS = "ai_avatar_upload_success_dialog_status";

    public static final boolean getAiAvatarDialogShown() {
        return SPUtils.getInstance().getBoolean(KEY_AI_AVATAR_UPLOAD_USER_STATUS, true);
    }

    public static final void setAiAvatarDialogShown(boolean show) {
        SPUtils.getInstance().put(KEY_AI_AVATAR_UPLOAD_USER_STATUS, show);
    }

    private static final String KEY_ISNEW_MY_DESIGN_LEFT_DRAWER = "isnew_my_design_left_drawer";

    /**
     * Paired with getMyDesignLeftDrawerNew, which defaults to true, so the marker shows until
     * false is stored here.
     */
    public static void setMyDesignLeftDrawerNew(Context context, boolean isNew) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_ISNEW_MY_DESIGN_LEFT_DRAWER, isNew).apply();
    }

    public static boolean getMyDesignLeftDrawerNew(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_ISNEW_MY_DESIGN_LEFT_DRAWER, true);
    }

    private static final String KEY_ISNEW_RECIPE_LEFT_DRAWER = "isnew_recipe_left_drawer";

    public static boolean getRecipeLeftDrawerNew(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_ISNEW_RECIPE_LEFT_DRAWER, true);
    }

    /**
     * Writes two keys in one edit: the feed guide flag as given and the subscription-update guide
     * flag always false, so both changes land in the same apply.
     */
    public static void setNewFeedVersionGuide(Context context, boolean show) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_NEW_FEED_VERSION_GUIDE, show);
        editor.putBoolean(KEY_UPDATE_SUBS_GUIDE, false);
        editor.apply();
    }

    /**
     * Returns true until setNewFeedVersionGuide stores false.
     */
    public static boolean getNewFeedVersionGuide(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_NEW_FEED_VERSION_GUIDE, true);
    }

    /**
     * Keyword history stored as a JSON array string.
     */
    private static final String KEY_SAVE_SEARCH_KEY_WORDS = "key_search_user_key_words";

    /**
     * With nothing stored, Gson receives the empty string and returns null, so callers get null
     * rather than an empty list; malformed JSON is caught and also gives null.
     */
    public static List<String> getSearchKeyWords(Context c) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
        String content = pref.getString(KEY_SAVE_SEARCH_KEY_WORDS, "");
        Gson gson = new Gson();
        Type classOfT = new TypeToken<ArrayList<String>>() {}.getType();
        ArrayList<String> items = null;
        try {
            items = gson.fromJson(content, classOfT);
        } catch (JsonSyntaxException e) {
        }
        return items;
    }

    /**
     * A null or empty list returns early, so the last non-empty history stays stored. Example:
     * saving [] after ["cat"] leaves ["cat"] in place, and this method cannot clear the key.
     */
    public static void saveSearchKeyWords(Context c, List<String> keyWords) {
        if (keyWords == null || keyWords.size() < 1) {
            return;
        }
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
        Gson gson = new Gson();
        String json = gson.toJson(keyWords);
        pref.edit().putString(KEY_SAVE_SEARCH_KEY_WORDS, json).apply();
    }

    private static final String KEY_HOME_CONTEST_BADGE = "home_contest_badge";

    /**
     * A null badge stores the empty string instead of removing the key; getContestBadge reads that
     * back as null.
     */
    public static void saveContestBadge(Context c, Badge badge) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
        String json = "";
        if (badge != null) {
            Gson gson = new Gson();
            json = gson.toJson(badge);
        }
        pref.edit().putString(KEY_HOME_CONTEST_BADGE, json).apply();
    }

    /**
     * Defaults to null when unset; Gson returns null for null or empty input, and any parse
     * exception is swallowed, so bad data also yields null.
     */
    public static Badge getContestBadge(Context c) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
        String content = pref.getString(KEY_HOME_CONTEST_BADGE, null);
        Badge badge = null;
        try {
            Gson gson = new Gson();
            badge = gson.fromJson(content, Badge.class);
        } catch (Exception e) {
        }
        return badge;
    }

    private static final String KEY_HOME_FIRST_CONTEST_BADGE = "home_first_contest_badge";

    /**
     * Returns true until setFirstContestBadge stores false.
     */
    public static boolean getFirstContestBadge(Context c) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
        return pref.getBoolean(KEY_HOME_FIRST_CONTEST_BADGE, true);
    }

    public static void setFirstContestBadge(Context c, boolean firstBadge) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
        pref.edit().putBoolean(KEY_HOME_FIRST_CONTEST_BADGE, firstBadge).apply();
    }

    private static final String KEY_MY_HOME_PAGE_GUIDE = "key_show_my_home_page_guide";

    public static void setShowMyHomePageGuide(Context context, boolean show) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_MY_HOME_PAGE_GUIDE, show);
        editor.apply();
    }

    private static final String KEY_SHOW_TRY_PRO_FEATURE = "show_try_pro_feature";

    public static boolean getShowTryProFeature(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHOW_TRY_PRO_FEATURE, true);
    }

    private static final String KEY_UPDATE_SUBS_GUIDE = "key_update_subs_guide";

    private static final String KEY_NOTIFICATION_TIPS_SHOW_COUNT = "key_notification_tips_show_count";

    /**
     * Stores the count exactly as given; no bound or increment is applied here.
     */
    public static void setNotificationTipsShowCount(Context c, int count) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY_NOTIFICATION_TIPS_SHOW_COUNT, count);
        editor.apply();
    }

    private static final String KEY_USER_ACTION_TIME = "key_user_action_time";

    /**
     * Stores the value as passed; getUserActionTime returns 0 when it was never set.
     */
    public static void setUserActionTime(Context c, long time) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(KEY_USER_ACTION_TIME, time);
        editor.apply();
    }

    public static long getUserActionTime(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        return sp.getLong(KEY_USER_ACTION_TIME, 0);
    }

    /**
     * Per-group key built as prefix plus group id, e.g. group "42" gives tag_editor_city_42; a
     * null id becomes the text "null" through string concatenation.
     */
    private static final String TAG_EDITOR_CITY_PREFIX = "tag_editor_city_";

    /**
     * Returns null when this group has no city saved.
     */
    public static String getTagEditorCity(Context context, String groupId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(TAG_EDITOR_CITY_PREFIX + groupId, null);
    }

    /**
     * Passing a null city removes the group's key, because SharedPreferences.Editor treats a null
     * string as remove.
     */
    public static void setTagEditorCity(Context context, String groupId, String city) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(TAG_EDITOR_CITY_PREFIX + groupId, city).apply();
    }

    /**
     * Uses the same per-group key scheme as the city prefix, so the two values for one group sit
     * under separate keys.
     */
    private static final String TAG_EDITOR_NATIONALITY_PREFIX = "tag_editor_nationality_";

    public static String getTagEditorNationality(Context context, String groupId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(TAG_EDITOR_NATIONALITY_PREFIX + groupId, null);
    }

    public static void setTagEditorNationality(Context context, String groupId, String nationality) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(TAG_EDITOR_NATIONALITY_PREFIX + groupId, nationality).apply();
    }

    private static final String KEY_PHOTOGRAPHER_GUIDE_ACTION = "key_photographer_guide_action";

    /**
     * Returns null when nothing is stored. Parsing is not wrapped in a try, so a
     * JsonSyntaxException from stored data reaches the caller.
     */
    public static List<PhotographerGuideAction> getPhotographerGuideActions(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonString = sp.getString(KEY_PHOTOGRAPHER_GUIDE_ACTION, null);

        List<PhotographerGuideAction> actions = null;
        if (!TextUtils.isEmpty(jsonString)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<PhotographerGuideAction>>() {}.getType();
            actions = gson.fromJson(jsonString, type);
        }
        return actions;
    }

    /**
     * A null or empty list leaves jsonString null, and putString with null removes the key, so
     * getPhotographerGuideActions then returns null.
     */
    public static void savePhotographerGuideActions(Context context, List<PhotographerGuideAction> actions) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        String jsonString = null;
        if (actions != null && actions.size() > 0) {
            Gson gson = new Gson();
            jsonString = gson.toJson(actions);
        }
        editor.putString(KEY_PHOTOGRAPHER_GUIDE_ACTION, jsonString);
        editor.apply();
    }

    private static final String KEY_SHOW_WELCOME_GUIDE = "key_show_welcome_guide";

    /**
     * Returns true until setWelcomeGuideShown stores false.
     */
    public static boolean getWelcomeGuideShown(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHOW_WELCOME_GUIDE, true);
    }

    public static void setWelcomeGuideShown(Context context, boolean show) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_SHOW_WELCOME_GUIDE, show);
        editor.apply();
    }

    private static final String KEY_UNSYNC_USER_EFFECT_LIST = "key_unsync_user_effect_list";

    /**
     * Stores the caller's string unchanged, with no parsing; a null value removes the key, and
     * getUnsyncUserEffectList then returns null.
     */
    public static void setUnsyncUserEffectList(Context context, String list) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_UNSYNC_USER_EFFECT_LIST, list);
        editor.apply();
    }

    public static String getUnsyncUserEffectList(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(KEY_UNSYNC_USER_EFFECT_LIST, null);
    }

    private static final String KEY_TASK_CENTER_LEFT_DRAWER_POINT = "task_center_left_drawer_point";

    /**
     * Both drawer-point flags use SPUtils' shared instance: the task center point defaults to
     * true, the what's-new point to false.
     */
    public static final void setTaskCenterLeftDrawerPoint(boolean isShow) {
        SPUtils.getInstance().put(KEY_TASK_CENTER_LEFT_DRAWER_POINT, isShow);
    }

    public static final boolean getTaskCenterLeftDrawerPoint() {
        return SPUtils.getInstance().getBoolean(KEY_TASK_CENTER_LEFT_DRAWER_POINT, true);
    }

    private static final String KEY_WHAT_NEW_LEFT_DRAWER_POINT = "what_new_left_drawer_point";

    public static final void setWhatNewLeftDrawerPoint(boolean isShow) {
        SPUtils.getInstance().put(KEY_WHAT_NEW_LEFT_DRAWER_POINT, isShow);
    }

    public static final boolean getWhatNewLeftDrawerPoint() {
        return SPUtils.getInstance().getBoolean(KEY_WHAT_NEW_LEFT_DRAWER_POINT, false);
    }


    /**
     * Writes the check type that clearUpdateSettings later removes along with the version and
     * check-time keys.
     */
    public static void setUpdateCheckType(Context context, int type) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_SETTING_UPDATE_CHECK_TYPE, type).apply();
    }
}
