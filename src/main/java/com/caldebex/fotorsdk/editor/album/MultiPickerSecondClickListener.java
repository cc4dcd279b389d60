package com.caldebex.fotorsdk.editor.album;

import android.view.View;

/**
 * Click handler for the next button that forwards to the captured activity.
 */
public final class MultiPickerSecondClickListener implements View.OnClickListener {
    public final MultiPickerAct activity;

    public MultiPickerSecondClickListener(MultiPickerAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MultiPickerAct.onNextButtonClick(this.activity, view);
    }
}
