package com.caldebex.fotor.settings;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that EditPreferenceActivity shows: the activity's done button reports its
 * clicks here, and the fragment sees a back press before the activity does.
 */
public abstract class AbsPreferenceFragment extends Fragment implements View.OnClickListener {

    /**
     * Returns true when the fragment consumed the back press; the default leaves it to the activity.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }
}
