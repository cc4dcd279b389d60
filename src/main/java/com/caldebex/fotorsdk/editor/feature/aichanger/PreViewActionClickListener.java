package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

/**
 * On a click of Apply, posts the held dialog's result image to its result observers.
 */
public final class PreViewActionClickListener implements View.OnClickListener {
    public final PreViewPageDialogFragment dialog;

    public PreViewActionClickListener(PreViewPageDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Apply is enabled only while resultBitmap is non-null, so this posts a loaded image.
        this.dialog.getResultLiveData().postValue(this.dialog.getResultBitmap());
    }
}
