/*
 * Click listener for the flip-vertical button that passes each click, with its view, to
 * DuoToneArtActivity.onFlipVerticalClick for the stored activity.
 */
package com.caldebex.fotorsdk.editor.art.duotone;

import android.view.View;

public final class FlipVerticalClickListener implements View.OnClickListener {
    public final DuoToneArtActivity activity;

    public FlipVerticalClickListener(DuoToneArtActivity duoToneArtActivity) {
        this.activity = duoToneArtActivity;
    }

    @Override
    public final void onClick(View view) {
        DuoToneArtActivity.onFlipVerticalClick(this.activity, view);
    }
}
