/*
 * Builds the general settings screen from an XML preference resource and handles each entry's
 * clicks itself. The startup entry opens the startup dialog, help opens a bundled HTML page, and
 * account opens an edit screen. The resolution list is filled from the sizes AppSettings supports,
 * and subscription opens the Play Store subscription page. The save-path entry is hidden, and the
 * subscription entry is hidden when SubscribeShowHideManager reports state 1.
 */
package com.caldebex.fotor.settings;

import android.content.Intent;
import android.net.Uri;

import androidx.preference.ListPreferenceDialogFragmentCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.caldebex.fotor.utils.ImageSize;
import com.caldebex.fotorsdk.paid.SubscribeShowHideManager;
import com.caldebex.photoeffectstudio.R;

import java.util.List;

public class GeneralSettingFragment extends SettingPreferenceFragment {

    private Preference startupPref;
    private Preference helpPref;
    private ListPreference resolutionPref;
    private Preference accountPref;
    private Preference savePathPref;
    private Preference subscribePref;

    @Override
    String getTitleText() {
        return getString(R.string.settingGeneral);
    }

    @Override
    int getPreferencesResId() {
        return R.xml.preferences_general;
    }

    @Override
    String getTagName() {
        return "TAG_GENERAL";
    }

    @Override
    void initPreferences() {
        PreferenceGroup preferenceScreen = getPreferenceScreen();

        // Each key must exist in the preferences XML; findPreference returns null otherwise and
        // the listener call that follows would throw.
        startupPref = preferenceScreen.findPreference(getString(R.string.setting_key_startup_screen));
        startupPref.setOnPreferenceClickListener(this);

        helpPref = preferenceScreen.findPreference(getString(R.string.setting_key_help));
        helpPref.setOnPreferenceClickListener(this);

        savePathPref = preferenceScreen.findPreference(getString(R.string.setting_key_save_path));
        savePathPref.setOnPreferenceClickListener(this);
        savePathPref.setVisible(false);

        accountPref = preferenceScreen.findPreference(getString(R.string.setting_key_network_account));
        accountPref.setOnPreferenceClickListener(this);

        subscribePref = preferenceScreen.findPreference(getString(R.string.setting_key_subscribe));
        subscribePref.setOnPreferenceClickListener(this);

        resolutionPref = (ListPreference) preferenceScreen.findPreference(getString(R.string.setting_key_resolution));
        resolutionPref.setOnPreferenceClickListener(this);

        // The subscribe entry keeps its XML visibility when no activity is attached.
        if (getActivity() != null) {
            subscribePref.setVisible(SubscribeShowHideManager.getInstance().getVisibilityState() != 1);
        }
        updateResolutionEntries();
    }

    /**
     * Labels show the size, for example 1920 by 1080 becomes "1920 x 1080", while the stored value
     * is the size's JSON. With a null or empty list the entries stay as set in XML and the
     * preference is disabled.
     */
    private void updateResolutionEntries() {
        AppSettings appSettings = AppSettings.getInstance();
        List<ImageSize> pictureSizes = appSettings.getSupportPictureSizes();
        boolean enableResolution = false;
        if (pictureSizes != null && !pictureSizes.isEmpty()) {
            enableResolution = true;
            String[] entries = new String[pictureSizes.size()];
            String[] entryValues = new String[pictureSizes.size()];
            for (int i = 0; i < pictureSizes.size(); i++) {
                ImageSize imageSize = pictureSizes.get(i);
                entries[i] = imageSize.width + " x " + imageSize.height;
                entryValues[i] = imageSize.toJson();
            }
            resolutionPref.setEntries(entries);
            resolutionPref.setEntryValues(entryValues);
        }

        resolutionPref.setEnabled(enableResolution);
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // Suppresses the framework's automatic dialog for list preferences so the resolution list
        // opens only through showResolutionDialog, not twice.
        if (preference instanceof ListPreference) {
            return;
        }

        super.onDisplayPreferenceDialog(preference);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        if (preference == startupPref) {
            EditStartUpFragment fragment = new EditStartUpFragment();
            fragment.show(getFragmentManager(), preference.getKey());
            return true;
        }
        if (preference == helpPref) {
            Intent intent = new Intent(getContext(), HelpActivity.class);
            intent.putExtra("extra_title", getString(R.string.setting_main_general_help));
            // Picks a localized help page by appending the language_code string resource to the
            // asset file name.
            intent.putExtra("extra_web_url", "file:///android_asset/help/ios_fotor_tips_" + getString(R.string.language_code) + ".html");
            startActivity(intent);
            return true;
        }
        if (preference == accountPref) {
            startEditPreference(preference, PreferenceType.NETWORK_ACCOUNT, false);
            return true;
        }
        if (preference == resolutionPref) {
            showResolutionDialog(preference);
            return true;
        }
        if (preference == savePathPref) {
            return true;
        }

        if (preference == subscribePref) {
            Intent subscribeIntent = new Intent();
            subscribeIntent.setAction(Intent.ACTION_VIEW);
            subscribeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            subscribeIntent.setPackage("com.android.vending");
            subscribeIntent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
            // Skips the launch when detached or when no app can handle the intent, since
            // startActivity would otherwise throw ActivityNotFoundException.
            if (getActivity() == null || subscribeIntent.resolveActivity(getActivity().getPackageManager()) == null) {
                return true;
            }
            startActivity(subscribeIntent);
            return true;
        }
        return true;
    }

    private void showResolutionDialog(Preference preference) {
        // Looks up an existing dialog by tag so a second tap reuses it and the isAdded check
        // prevents showing it twice.
        ListPreferenceDialogFragmentCompat dialog = (ListPreferenceDialogFragmentCompat) getFragmentManager().findFragmentByTag("TAG_RESOLUTION_DIALOG");
        if (dialog == null) {
            dialog = ListPreferenceDialogFragmentCompat.newInstance(preference.getKey());
        }
        if (!dialog.isAdded()) {
            // The list dialog finds its ListPreference through this target fragment by the key
            // passed to newInstance.
            dialog.setTargetFragment(this, 0);
            // showNow commits at once, so the tag lookup finds the dialog on the very next click.
            dialog.showNow(getFragmentManager(), "TAG_RESOLUTION_DIALOG");
        }
    }

}
