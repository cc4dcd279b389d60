package com.caldebex.fotor.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * A settings page built from one preferences xml, whose items report their clicks to the page
 * (written from PersonalMoreFragment, its subclass).
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    protected Context context;

    abstract int getPreferencesResId();

    /** Finds the page's items and sets their listeners; the preferences are added by then. */
    abstract void initPreferences();

    abstract String getTitle();

    abstract String getFragmentTag();

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        context = getActivity();
        addPreferencesFromResource(getPreferencesResId());
        initPreferences();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }
}
