/*
 * Forwards the main picker fragment's view-created callback to the static
 * MultiPickerAct.onMainFragmentReady, passing the activity captured at construction.
 */
package com.caldebex.fotorsdk.editor.album;

import com.caldebex.fotorsdk.imagepicker.ImagePickerMainFragment;

public final class MainFragmentActionListener implements ImagePickerMainFragment.ViewCreatedListener {
    public final MultiPickerAct activity;

    public MainFragmentActionListener(MultiPickerAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewReady() {
        MultiPickerAct.onMainFragmentReady(this.activity);
    }
}
