/*
 * Loads preferences_system_push in onCreate and looks up its entry by key. The host is taken as
 * SystemPushClickListener in onAttach if it implements the interface and is cleared in onDetach,
 * so taps with no such host are ignored. MsgMainSettingActivity is the host that shows it.
 */
package com.caldebex.fotor.settings.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.caldebex.photoeffectstudio.R;

/**
 * Shown while the app's notifications are off (NotificationUtils.areNotificationsEnabled). Its
 * single entry reports taps to the host activity.
 */
public class SystemPushSettingFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceClickListener {

    private Preference systemPushPref;

    public SystemPushSettingFragment() {
    }

    private SystemPushClickListener listener;

    private void initPreferences() {
        PreferenceScreen root = getPreferenceScreen();
        // The key comes from a string resource and the result is used without a null check, so the
        // XML must contain that key.
        systemPushPref = root.findPreference(getString(R.string.preference_system_push_setting));
        systemPushPref.setOnPreferenceClickListener(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SystemPushClickListener) {
            this.listener = (SystemPushClickListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences_system_push);
        initPreferences();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getListView() != null) {
            getListView().setScrollBarSize(0);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == systemPushPref) {
            if (listener != null) {
                listener.onSystemPushSettingClick();
            }
        }
        return true;
    }

    /**
     * Implemented by MsgMainSettingActivity, which opens the system notification settings and
     * rechecks them in onResume.
     */
    protected interface SystemPushClickListener {
        void onSystemPushSettingClick();
    }
}
