package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

/**
 * On a click, calls onApplyClick on the held dialog.
 */
public final class PreViewActionClickListener implements View.OnClickListener {
    public final PreViewPageDialogFragment dialog;

    public PreViewActionClickListener(PreViewPageDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        PreViewPageDialogFragment.onApplyClick(this.dialog, v);
    }
}
