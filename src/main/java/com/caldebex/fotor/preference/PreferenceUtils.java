/*
 * Reads and writes small app settings in the default SharedPreferences: version codes, unread
 * message counters, the read-message id list, home badges, the rate-us prompt state, update-check
 * data, a user tag and the refresh token time. Every write uses commit, so the value is stored
 * synchronously before the method returns. Objects such as badges and RateUsAction are stored as
 * JSON strings through Gson and parsed back on read. Each getter supplies its own default when a
 * key is absent, so removing a key resets that value.
 */
package com.caldebex.fotor.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.caldebex.fotor.badge.Badge;
import com.caldebex.fotor.aigc.utils.Utils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PreferenceUtils {

    /**
     * Records the user's last answer to the rate-us prompt and when it was given. The date is held
     * as formatted text, so the Gson JSON carries actionType and dateText rather than a Date
     * object.
     */
    public static class RateUsAction {

        public static enum ActionType {//评价动作,取消动作或是以后再说动作
            RATE_US, LATER, NO_THANKS
        }

        private ActionType actionType;
        private String dateText;

        public RateUsAction(ActionType actionType, Date date) {
            setActionType(actionType);
            setDate(date);
        }

        public ActionType getActionType() {
            return actionType;
        }

        public void setActionType(ActionType actionType) {
            this.actionType = actionType;
        }

        public void setDate(Date date) {
            // The pattern keeps milliseconds, and setDate and getDate use the same pattern and
            // fixed locale, so the text written here is what getDate parses.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
            dateText = format.format(date);
        }

        public Date getDate() {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
            Date date = null;
            try {
                // Text that cannot be parsed gives null instead of an exception.
                date = format.parse(dateText);
            } catch (Exception e) {
                date = null;
            }
            return date;
        }

    }

    public static int getAppVersionCode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("app_version_code", 0);
    }

    public static void setAppVersionCode(Context context, int appVersionCode) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("app_version_code", appVersionCode);
        editor.commit();
    }

    /**
     * 记录消息更新数
     *
     * @param context
     * @param personalNum
     * @param pubNum
     */
    public static void updateNewMsgCount(Context context, int personalNum, int pubNum) {
        // Adds the deltas to both stored counters. For example, a stored public count of 3 and a
        // pubNum of 2 become 5; negative arguments lower the counts.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        int pubCount = pref.getInt("msgbox_pub_new_msg_count", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("msgbox_pub_new_msg_count", pubCount + pubNum);
        int personalCount = pref.getInt("msgbox_personal_new_msg_count", 0);
        editor.putInt("msgbox_personal_new_msg_count", personalCount + personalNum);
        editor.commit();
    }

    public static int getNewMsgCount(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        int pubCount = pref.getInt("msgbox_pub_new_msg_count", 0);
        int personalCount = pref.getInt("msgbox_personal_new_msg_count", 0);
        // The total of both counters, where a cleared counter counts as 0.
        return pubCount + personalCount;
    }

    public static void clearNewMsgCount(Context context, boolean clearPub, boolean clearPersonal) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();

        if (clearPub) {
            // Removing the key rather than writing 0 makes later reads fall back to the default of
            // 0.
            editor.remove("msgbox_pub_new_msg_count");
        }
        if (clearPersonal) {
            editor.remove("msgbox_personal_new_msg_count");
        }
        editor.commit();
    }


    /**
     * 保持消息的id列表（即：已读列表）
     *
     * @param context
     * @param idSets
     */
    public static boolean setMarkedReadIdSet(Context context, String idSets) {
        // The string is stored exactly as given, and the returned flag is commit's success result.
        return PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("marked_read_id_set", idSets).commit();
    }

    /**
     * 获取消息的id列表（即:已读列表）
     *
     * @param context
     */
    public static String getMarkedReadIdSet(Context context) {
        // Returns null until a list has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("marked_read_id_set", null);
    }

    /**
     * 记录contest badge
     *
     * @param context
     * @param topPicBean
     */
    public static void setContestBadge(Context context, Badge topPicBean) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // A null badge is saved as an empty string, which Gson reads back as null in
        // getContestBadge.
        String beanStr = "";
        if (topPicBean != null) {
            beanStr = new Gson().toJson(topPicBean);
        }
        pref.edit().putString("home_contest_badge", beanStr).commit();
    }

    public static Badge getContestBadge(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String beanStr = pref.getString("home_contest_badge", null);
        try {
            // Malformed JSON is caught and gives null. A missing key passes null to Gson, which
            // also returns null.
            return new Gson().fromJson(beanStr, Badge.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 记录inspire badge
     *
     * @param context
     * @param topPicBean
     */
    public static void setInspireBadge(Context context, Badge topPicBean) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Uses the same scheme as the contest badge, under its own key.
        String beanStr = "";
        if (topPicBean != null) {
            beanStr = new Gson().toJson(topPicBean);
        }
        pref.edit().putString("home_inspire_badge", beanStr).commit();
    }

    public static Badge getInspireBadge(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String beanStr = pref.getString("home_inspire_badge", null);
        try {
            return new Gson().fromJson(beanStr, Badge.class);
        } catch (Exception e) {

            return null;
        }
    }


    // 以下是Rate us评论部分的偏好设置存取方法
    public static void setRateUsAction(Context context, RateUsAction userAction) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        // Passing null to putString removes the key, so getRateUsAction then returns null.
        String beanStr = userAction != null ? new Gson().toJson(userAction) : null;
        edit.putString("rate_us_action", beanStr);//记录用户评价的动作
        edit.commit();

    }

    public static RateUsAction getRateUsAction(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String beanStr = pref.getString("rate_us_action", null);
        // A null string means no answer has been stored.
        return beanStr != null ? new Gson().fromJson(beanStr, RateUsAction.class) : null;
    }

    public static void incrementRateUsShowTimes(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // The read and the write go through the same preferences object; for example, a count of 2
        // becomes 3.
        int showTimes = getRateUsShowTimes(context, pref);
        setRateUsShowTimes(context, showTimes + 1, pref);
    }

    public static int getRateUsShowTimes(Context context, SharedPreferences pref) {
        return pref.getInt("rate_us_show_times", 0);
    }

    public static int getRateUsShowTimes(Context context) {

        return getRateUsShowTimes(context, PreferenceManager.getDefaultSharedPreferences(context));
    }

    private static void setRateUsShowTimes(Context context, int showTimes, SharedPreferences pref) {
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("rate_us_show_times", showTimes);
        edit.commit();
    }

    private static void resetRateUsShowTimes(Context context) {
        setRateUsShowTimes(context, 0, PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * Puts the prompt back to its initial state: a show count of 0 and no stored action.
     */
    public static void resetRateUs(Context context) {
        resetRateUsShowTimes(context);
        setRateUsAction(context, null);
    }

    public static void setUpdateCheckType(Context context, int checkType) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("setting_update_check_type", checkType).commit();
    }

    /**
     * The caller chooses the default that is returned when no type has been saved.
     */
    public static int getUpdateCheckType(Context context, int defaultType) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("setting_update_check_type", defaultType);
    }

    public static void setUpdateLastCheckTime(Context context, long lastCheckTime) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("setting_update_last_check_time", lastCheckTime).commit();
    }

    public static long getUpdateLastCheckTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong("setting_update_last_check_time", 0L);
    }

    /**
     * The name and the code are committed together, so both keys change in one write.
     */
    public static void setUpdateVersion(Context context, String versionName, int versionCode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("setting_update_appverrsion_code", versionCode)
                .putString("setting_update_appversion_name", versionName)
                .commit();
    }

    public static String getUpdateVersionName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("setting_update_appversion_name", null);
    }

    public static int getUpdateVersionCode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("setting_update_appverrsion_code", 0);
    }

    public static void clearUpdateVersion(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("setting_update_appverrsion_code")
                .remove("setting_update_appversion_name")
                .commit();
    }

    /**
     * Clears everything clearUpdateVersion does plus the check type and the last check time, so
     * getUpdateLastCheckTime reads 0 afterwards.
     */
    public static void clearUpdateInfo(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("setting_update_appverrsion_code")
                .remove("setting_update_appversion_name")
                .remove("setting_update_check_type")
                .remove("setting_update_last_check_time")
                .commit();
    }

    /**
     * 记录用户偏好
     *
     * @param context
     * @param mostLikeTag
     */
    public static void setUserVitality(Context context, String mostLikeTag) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("app_user_vitality", mostLikeTag).commit();
    }

    public static String getUserVitality(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("app_user_vitality", null);
    }

    /**
     * Stores the current time in milliseconds, which is the value isRefreshTokenExpired measures
     * from.
     */
    public static void setRefreshTokenTime(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("refresh_token_time", System.currentTimeMillis());
        editor.commit();
    }

    public static boolean isRefreshTokenExpired(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long saveTime = prefs.getLong("refresh_token_time", 0);
        // A stored time of 0 means it was never set and counts as expired. Otherwise the result is
        // true only when Utils.diffrentDay reports more than 7, so 7 still counts as valid and 8
        // as expired.
        long diff = Utils.diffrentDay(new Date(saveTime));
        return saveTime == 0 || diff > 7;
    }

}
