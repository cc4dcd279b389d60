package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

/**
 * On a click, calls onCancelClick on the held dialog.
 */
public final class PreViewClickListener implements View.OnClickListener {
    public final PreViewPageDialogFragment dialog;

    public PreViewClickListener(PreViewPageDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        PreViewPageDialogFragment.onCancelClick(this.dialog, v);
    }
}
