package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.MotionEvent;
import android.view.View;

/**
 * Show-original button of the held dialog: held down it shows the original, released the result.
 */
public final class PreViewTouchListener implements View.OnTouchListener {
    public final PreViewPageDialogFragment dialog;

    public PreViewTouchListener(PreViewPageDialogFragment pageDialogFragment) {
        this.dialog = pageDialogFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Holding the button shows the original and releasing or cancelling restores the result.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.dialog.getMBinding().ivShowOrigin.setPressed(true);
            if (this.dialog.getOriginalBitmap() != null) {
                this.dialog.getMBinding().preImageView.setImageBitmap(this.dialog.getOriginalBitmap());
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.dialog.getMBinding().preImageView.setImageBitmap(this.dialog.getResultBitmap());
            this.dialog.getMBinding().ivShowOrigin.setPressed(false);
        }
        // The event is left unconsumed so other handlers still see it.
        return false;
    }
}
