/*
 * Click listener for the flip-horizontal button that passes each click, with its view, to
 * DuoToneArtActivity.onFlipHorizontalClick for the stored activity.
 */
package com.caldebex.fotorsdk.editor.art.duotone;

import android.view.View;

public final class FlipHorizontalClickListener implements View.OnClickListener {
    public final DuoToneArtActivity activity;

    public FlipHorizontalClickListener(DuoToneArtActivity duoToneArtActivity) {
        this.activity = duoToneArtActivity;
    }

    @Override
    public final void onClick(View view) {
        DuoToneArtActivity.onFlipHorizontalClick(this.activity, view);
    }
}
