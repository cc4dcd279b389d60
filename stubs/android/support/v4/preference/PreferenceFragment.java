// Stand-in for the support-library PreferenceFragment backport (android.support.v4.preference, not served on Maven Central): only what this app calls.
package android.support.v4.preference;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * A preference screen in a support Fragment, handed on to androidx.preference: the subclass fills
 * it with addPreferencesFromResource in onCreate and reads it with getPreferenceScreen.
 */
public abstract class PreferenceFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The subclass adds its preferences itself, in onCreate.
    }
}
