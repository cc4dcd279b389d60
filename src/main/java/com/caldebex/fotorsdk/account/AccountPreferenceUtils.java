/*
 * Keeps the time of the last successful token refresh in the default shared preferences and
 * decides from it whether another refresh is due. refreshTokenSuccess writes the timestamp that
 * needRefreshToken later reads.
 */
package com.caldebex.fotorsdk.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotor.aigc.utils.Utils;

import java.util.Date;

/**
 * 通过SharedPreferences 来保存账号相关信息
 */
public class AccountPreferenceUtils {
    private static final String KEY_REFRESH_TOKEN_TIME = "refresh_token_time";

    /**
     * 判断是否需要更新token
     */
    public static boolean needRefreshToken(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads 0 when no refresh has ever been recorded.
        long lastRefreshTime = preferences.getLong(KEY_REFRESH_TOKEN_TIME, 0);
        long differentDay = Utils.diffrentDay(new Date(lastRefreshTime));
        // The comparison is strict, so a difference of exactly 7 returns false.
        return differentDay > 7;
    }

    /**
     * token更新成功了
     */
    public static void refreshTokenSuccess(Context context) {
        if (context == null) {
            context = ToastUtils2.context;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(KEY_REFRESH_TOKEN_TIME, System.currentTimeMillis());
        // apply writes asynchronously, so the value may not be on disk yet when this method
        // returns.
        editor.apply();
    }
}
