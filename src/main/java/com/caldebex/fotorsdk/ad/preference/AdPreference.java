package com.caldebex.fotorsdk.ad.preference;

import android.content.Context;

/** Ad settings kept in the SDK's preferences. */
public class AdPreference {
    private AdPreference() {
    }

    /** The Google advertising id that PreferenceUtils.setGaid stored, or "" when none is. */
    public static String getAdvertisingId(Context context) {
        return context.getSharedPreferences("FotorSDK_Pref", Context.MODE_PRIVATE)
                .getString("pref_key_gaid", "");
    }
}
