package com.caldebex.fotorsdk.editor.album;

import android.view.View;

/**
 * Click handler for the mode button: toggles the captured activity's multi mode.
 */
public final class MultiPickerFirstClickListener implements View.OnClickListener {
    public final MultiPickerAct activity;

    public MultiPickerFirstClickListener(MultiPickerAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.toggleMultiMode(view);
    }
}
