package com.caldebex.fotorsdk.editor.album;

import android.view.View;

import com.caldebex.fotorsdk.utils.FastClickUtils;

/**
 * Click handler for the next button: reports the click and finishes the captured activity with
 * the selection.
 */
public final class MultiPickerSecondClickListener implements View.OnClickListener {
    public final MultiPickerAct activity;

    public MultiPickerSecondClickListener(MultiPickerAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The 100 ms guard stops a double tap from finishing twice.
        if (FastClickUtils.isFastClick(100)) {
            return;
        }
        this.activity.clickEvent(this.activity.getIntent().getStringExtra("extra_next_event"), true);
        this.activity.finishWithResult();
    }
}
