/*
 * Supplies the tag, preference XML and title for a settings screen of six photographer help
 * entries, and opens a web page for whichever entry is tapped. initPreferences finds each entry by
 * its key string and registers this fragment as the click listener, and onPreferenceClick matches
 * the clicked entry by identity to a fixed address. Each address is passed to
 * ShareableWebViewActivity as the "extra_web_url" extra.
 */
package com.caldebex.fotor.settings;

import android.content.Intent;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.caldebex.fotor.webview.ShareableWebViewActivity;
import com.caldebex.photoeffectstudio.R;

public class AboutPxBeeFragment extends SettingPreferenceFragment {

    private Preference photographerIncomePref, photoSellStatePref, myWorksPref, portraitAuthPref, portraitFilePref, photoAuthPref;

    /**
     * Static and package-visible, so other classes in this package can read the same tag value
     * that getTagName returns.
     */
    static String fragmentTag = "TAG_ABOUT_PXBEES";

    @Override
    String getTagName() {
        return fragmentTag;
    }

    @Override
    int getPreferencesResId() {
        return R.xml.preferences_about_pxbee;
    }

    @Override
    String getTitleText() {
        return getString(R.string.account_pxbee_set_about);
    }

    @Override
    void initPreferences() {
        // Each key must exist in the preference XML, since every found preference gets a listener
        // with no null check.
        PreferenceGroup preferenceScreen = getPreferenceScreen();

        photographerIncomePref = preferenceScreen.findPreference(getString(R.string.setting_pxbee_photographer_income));
        photographerIncomePref.setOnPreferenceClickListener(this);

        photoSellStatePref = preferenceScreen.findPreference(getString(R.string.setting_pxbee_photo_sell_state));
        photoSellStatePref.setOnPreferenceClickListener(this);

        myWorksPref = preferenceScreen.findPreference(getString(R.string.setting_pxbee_my_works));
        myWorksPref.setOnPreferenceClickListener(this);

        portraitAuthPref = preferenceScreen.findPreference(getString(R.string.setting_pxbee_portrait_auth_des));
        portraitAuthPref.setOnPreferenceClickListener(this);

        portraitFilePref = preferenceScreen.findPreference(getString(R.string.setting_pxbee_portrait_file_des));
        portraitFilePref.setOnPreferenceClickListener(this);

        photoAuthPref = preferenceScreen.findPreference(getString(R.string.setting_pxbee_photo_auth_des));
        photoAuthPref.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The base class handles the click first; this method then returns true for every
        // preference, including ones not matched below.
        super.onPreferenceClick(preference);
        if (preference == this.photographerIncomePref) {
            openWebPage("https://media.stockphoto.example/affiliate/photographer/revenue.html");
        } else if (preference == this.photoSellStatePref) {
            openWebPage("https://media.stockphoto.example/affiliate/photographer/status-overview.html");
        } else if (preference == this.myWorksPref) {
            openWebPage("https://media.stockphoto.example/affiliate/photographer/selling-guide.html");
        } else if (preference == this.portraitAuthPref) {
            openWebPage("https://media.stockphoto.example/affiliate/photographer/about-the-model-release.html");
        } else if (preference == this.portraitFilePref) {
            openWebPage("https://media.stockphoto.example/affiliate/photographer/document-status.html");
        } else if (preference == this.photoAuthPref) {
            openWebPage("https://media.stockphoto.example/affiliate/photographer/licensing.html");
        }
        return true;
    }

    private void openWebPage(String url) {
        // The web view activity receives the address through the "extra_web_url" extra, so it must
        // read that key.
        Intent intent = new Intent(getActivity(), ShareableWebViewActivity.class);
        intent.putExtra("extra_web_url", url);
        startActivity(intent);
    }
}
