/*
 * Builds the "more" personal settings page from an XML resource and routes clicks on its two
 * preferences. Message settings opens a separate activity and logs an analytics event, and profile
 * shows an edit-profile dialog fragment. Both preferences are looked up by string-resource keys in
 * initPreferences and matched by identity on click.
 */
package com.caldebex.fotor.settings;

import android.content.Intent;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.caldebex.fotor.settings.message.MsgMainSettingActivity;
import com.caldebex.fotorsdk.Analytics;
import com.caldebex.photoeffectstudio.R;

public class PersonalMoreFragment extends BasePreferenceFragment {

    private Preference profilePref;
    private Preference msgSettingPref;

    @Override
    int getPreferencesResId() {
        return R.xml.preferences_personal_more;
    }

    @Override
    void initPreferences() {
        PreferenceScreen screen = getPreferenceScreen();

        // Both keys must exist in the XML resource, since each result is used without a null
        // check.
        msgSettingPref = screen.findPreference(context.getString(R.string.setting_key_msg_setting));
        msgSettingPref.setOnPreferenceClickListener(this);

        profilePref = screen.findPreference(context.getString(R.string.setting_key_profile));
        profilePref.setOnPreferenceClickListener(this);
    }

    @Override
    String getTitle() {
        return getString(com.caldebex.fotorsdk.store.R.string.share_item_name_more);
    }

    @Override
    String getFragmentTag() {
        return "TAG_PERSONAL_MORE";
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        if (preference == msgSettingPref) {
            startActivity(new Intent(getActivity(), MsgMainSettingActivity.class));
            Analytics.logEvent("notification_manage_center", "from", "setting");
        } else if (preference == profilePref) {
            // The preference key becomes the dialog fragment's tag.
            new EditProfileFragment().show(getFragmentManager(), preference.getKey());
        }
        // Every click is reported as handled, including clicks on other preferences after the base
        // class sees them.
        return true;
    }
}
