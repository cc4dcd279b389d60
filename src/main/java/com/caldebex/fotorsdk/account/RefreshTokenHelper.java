/*
 * Keeps the time the refresh token was last renewed, in milliseconds, under "refresh_token_time"
 * in the default shared preferences. isRefreshTokenExpired reports expiry once Utils.diffrentDay
 * on that time returns more than 7.
 */
package com.caldebex.fotorsdk.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.caldebex.fotorsdk.paid.ToastUtils;
import com.caldebex.fotor.aigc.utils.Utils;

import java.util.Date;

public class RefreshTokenHelper {

    public static boolean isRefreshTokenExpired(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        long sperateTime = sp.getLong("refresh_token_time", 0);
        long time = Utils.diffrentDay(new Date(sperateTime));
        // With no saved time the stored value is 0, and the token is never reported expired.
        if (sperateTime != 0) {
            return time > 7;
        }
        return false;
    }

    public static void saveRefreshTime(Context context) {
        if (context == null) {
            // A null context falls back to the static ToastUtils.context.
            context = ToastUtils.context;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("refresh_token_time", System.currentTimeMillis());
        editor.apply();
    }
}
