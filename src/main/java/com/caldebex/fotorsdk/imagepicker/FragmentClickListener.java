package com.caldebex.fotorsdk.imagepicker;

import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * Sends every title bar click to the click handler of the ImagePickerMainFragment that holds the view.
 */
public final class FragmentClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        ((ImagePickerMainFragment) FragmentManager.findFragment(view)).onClick(view);
    }
}
