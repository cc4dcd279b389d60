/*
 * Click listener for the reset button that passes each click to DuoToneArtActivity.onResetClick,
 * which clears the view's flips.
 */
package com.caldebex.fotorsdk.editor.art.duotone;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final DuoToneArtActivity activity;

    public ResetClickListener(DuoToneArtActivity duoToneArtActivity) {
        this.activity = duoToneArtActivity;
    }

    @Override
    public final void onClick(View view) {
        DuoToneArtActivity.onResetClick(this.activity, view);
    }
}
