package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

/**
 * On a click of Cancel, dismisses the held dialog and tells its observers.
 */
public final class PreViewClickListener implements View.OnClickListener {
    public final PreViewPageDialogFragment dialog;

    public PreViewClickListener(PreViewPageDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismisses first, then notifies observers that the dialog was cancelled.
        this.dialog.dismissAllowingStateLoss();
        this.dialog.getDismissLiveData().postValue(true);
    }
}
