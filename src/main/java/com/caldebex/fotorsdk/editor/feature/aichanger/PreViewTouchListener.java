package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.MotionEvent;
import android.view.View;

/**
 * Whether the touch is consumed is whatever onPreviewTouch returns for the dialog.
 */
public final class PreViewTouchListener implements View.OnTouchListener {
    public final PreViewPageDialogFragment dialog;

    public PreViewTouchListener(PreViewPageDialogFragment pageDialogFragment) {
        this.dialog = pageDialogFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return PreViewPageDialogFragment.onPreviewTouch(this.dialog, v, event);
    }
}
