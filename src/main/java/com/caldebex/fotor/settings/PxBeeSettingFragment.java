/*
 * Builds the main settings list from an XML preference resource and sends each tap to another
 * screen. onCreate adds the resource and then binds four entries by their key strings, with this
 * fragment as their click listener. onPreferenceClick compares the tapped object against the bound
 * fields to pick the target screen.
 */
package com.caldebex.fotor.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.caldebex.fotor.account.wallet.AccountIncomeActivity;
import com.caldebex.fotor.picturemarket.portraiture_right.PortraitRightListActivity;
import com.caldebex.photoeffectstudio.R;

/**
 * 个人设置主页面
 */
public class PxBeeSettingFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    private Preference releaseManagePref;
    private Preference accountIncomePref;
    private Preference pxbeeDomainPref;
    private Preference aboutPref;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be added before bindPreferences, since lookups run against the
        // screen this call fills.
        addPreferencesFromResource(R.xml.preferences_main_pxbee);
        bindPreferences();
    }

    /**
     * findPreference returns null for a key that is not in the XML, and the next call would then
     * throw. Each of the four keys must exist in preferences_main_pxbee.
     */
    private void bindPreferences() {
        PreferenceGroup screen = getPreferenceScreen();
        releaseManagePref = screen.findPreference(getString(R.string.setting_key_release_manage));
        releaseManagePref.setOnPreferenceClickListener(this);
        accountIncomePref = screen.findPreference(getString(R.string.setting_key_account_income));
        accountIncomePref.setOnPreferenceClickListener(this);
        pxbeeDomainPref = screen.findPreference(getString(R.string.setting_key_pxbee_domain));
        pxbeeDomainPref.setOnPreferenceClickListener(this);
        aboutPref = screen.findPreference(getString(R.string.setting_key_about_pxbee_item));
        aboutPref.setOnPreferenceClickListener(this);
    }

    /**
     * Left empty because the hierarchy is already built in onCreate.
     */
    @Override
    public void onCreatePreferences(Bundle bundle, String s) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //去除ScrollBar
        if (getListView() != null) {
            getListView().setScrollBarSize(0);
        }
    }

    /**
     * Matching is done by object identity against the bound fields. Any other preference is
     * ignored but still reported as handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == releaseManagePref) {
        	PortraitRightListActivity.startCommonPage(getActivity());
        } else if (preference == accountIncomePref) {
        	startActivity(new Intent(getContext(), AccountIncomeActivity.class));
        } else if (preference == pxbeeDomainPref) {
            PxBeeDomainActivity.start(getActivity(), "setting");
        } else if (preference == aboutPref) {
            SubSettingActivity.start(getContext(), 2);
        }
        // Returning true marks every click as consumed, so no default handling of the preference
        // follows.
        return true;
    }
}
