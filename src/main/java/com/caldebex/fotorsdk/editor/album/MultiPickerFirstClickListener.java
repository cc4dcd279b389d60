package com.caldebex.fotorsdk.editor.album;

import android.view.View;

/**
 * Click handler for the mode button that forwards to the captured activity.
 */
public final class MultiPickerFirstClickListener implements View.OnClickListener {
    public final MultiPickerAct activity;

    public MultiPickerFirstClickListener(MultiPickerAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MultiPickerAct.onModeButtonClick(this.activity, view);
    }
}
