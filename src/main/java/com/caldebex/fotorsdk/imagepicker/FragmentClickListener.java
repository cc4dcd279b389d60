package com.caldebex.fotorsdk.imagepicker;

import android.view.View;

/**
 * Sends every title bar click to the static handler in ImagePickerMainFragment.
 */
public final class FragmentClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        ImagePickerMainFragment.handleTitleBarClick(view);
    }
}
