package com.caldebex.fotor.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.caldebex.fotor.App;
import com.caldebex.photoeffectstudio.R;

/**
 * Settings kept beside AppSettings in the default SharedPreferences: the Huawei and Xiaomi push tokens, the
 * home screen's mode and tab, and the push identifier that support registration sends.
 */
public class SettingsManager {
    private static final String KEY_HOME_MODE = "setting_key_home_mode";
    private static final String KEY_HOME_TAB_INDEX = "setting_key_home_tab_index";

    private static SettingsManager instance;

    private final Context context;

    private SettingsManager() {
        this.context = App.instance;
    }

    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getHuaweiToken() {
        return prefs().getString(context.getString(R.string.setting_key_device_hwpush_token), null);
    }

    public void setHuaweiToken(String token) {
        prefs().edit().putString(context.getString(R.string.setting_key_device_hwpush_token), token).apply();
    }

    /** The Xiaomi push registration id; null until MiPushMessageReceiver saves one. */
    public String getMiPushToken() {
        return prefs().getString(context.getString(R.string.setting_key_device_mipush_token), null);
    }

    public void setMiPushToken(String token) {
        prefs().edit().putString(context.getString(R.string.setting_key_device_mipush_token), token).apply();
    }

    public void setHomeMode(int mode) {
        prefs().edit().putInt(KEY_HOME_MODE, mode).apply();
    }

    public void setHomeTabIndex(int index) {
        prefs().edit().putInt(KEY_HOME_TAB_INDEX, index).apply();
    }

    /** The device's push token, as AppSettings stores it; null until one is saved. */
    public String getPushIdentifier() {
        return AppSettings.getInstance().getDevicePushToken();
    }
}
