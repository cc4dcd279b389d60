/*
 * Remembers the push registration values last saved, so callers can tell whether they must
 * register again. isRegistrationChanged joins the token, app version, device id, platform and uid
 * into one string and compares it with the string stored under "registered_flag" in the private
 * "PushPref" preferences. saveRegistrationFlag stores that joined string, and clearRegisteredFlag
 * deletes it. After a clear, the next check reports a change for any non-empty token. A check only
 * reports no change after a save made with the same five values.
 */
package com.caldebex.fotorsdk.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PushRegistrationStore {

    public static void clearRegisteredFlag(Context context) {
        getPreferences(context).edit().remove("registered_flag").apply();
    }

    public static boolean isRegistrationChanged(Context context, @Nullable String tokens,
                                                @Nullable String appVersion, @Nullable String deviceId,
                                                @Nullable String platform, @Nullable String uid) {
        // A null or empty token never counts as a change, whatever is stored.
        if (TextUtils.isEmpty(tokens)) {
            return false;
        }

        String lastFlag = getPreferences(context).getString("registered_flag", null);
        String currentFlag = buildRegistrationFlag(tokens, appVersion, deviceId, platform, uid);
        // When nothing has been saved yet, lastFlag is null and never equals the built string, so
        // the first check returns true.
        return !TextUtils.equals(lastFlag, currentFlag);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("PushPref", Context.MODE_PRIVATE);
    }

    public static void saveRegistrationFlag(Context context, @NonNull String tokens, @Nullable String appVersion, @Nullable String deviceId,
                                            @Nullable String platform, @Nullable String uid) {
        SharedPreferences preferences = getPreferences(context);
        String registeredFlag = buildRegistrationFlag(tokens, appVersion, deviceId, platform, uid);
        preferences.edit().putString("registered_flag", registeredFlag).apply();
    }

    private static String buildRegistrationFlag(@NonNull String tokens, @Nullable String appVersion,
                                                @Nullable String deviceId, @Nullable String platform,
                                                @Nullable String uid) {
        // Null values are written as the text "null", for example tokens "t" with only uid null
        // gives "t_v_d_p_null".
        return tokens + "_" + appVersion + "_" + deviceId + "_" + platform + "_" + uid;
    }
}
