/*
 * Base class for the settings screens, each built from a preference XML resource. Subclasses
 * supply the resource, set-up code, title and fragment tag. The class also offers a helper that
 * opens EditPreferenceActivity for one preference.
 */
package com.caldebex.fotor.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

abstract class SettingPreferenceFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    protected Context context;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are inflated before initPreferences() runs, so subclasses can look them up
        // there. The subclass's resource id is read at this point.
        addPreferencesFromResource(getPreferencesResId());

        context = getContext();
        initPreferences();
    }

    /**
     * Left empty because onCreate already loads the preferences from getPreferencesResId().
     */
    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A scrollbar size of 0 hides the list's scrollbar. The null check covers a missing list
        // view.
        if (null != getListView()) getListView().setScrollBarSize(0);
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        return false;
    }

    abstract int getPreferencesResId();

    abstract void initPreferences();

    abstract String getTitleText();

    abstract String getTagName();

    /**
     * Starts EditPreferenceActivity with the preference's title, the type and the commit flag as
     * extras. The activity starts on its own, with no result expected back.
     */
    void startEditPreference(Preference preference, PreferenceType preferenceType, boolean showCommit) {
        Intent editPreferenceIntent = new Intent();
        editPreferenceIntent.setClass(getActivity(), EditPreferenceActivity.class);
        editPreferenceIntent.putExtra("extra_title", preference.getTitle());
        editPreferenceIntent.putExtra("extra_fragment", preferenceType);
        editPreferenceIntent.putExtra("extra_show_commit", showCommit);
        startActivity(editPreferenceIntent);
    }
}
