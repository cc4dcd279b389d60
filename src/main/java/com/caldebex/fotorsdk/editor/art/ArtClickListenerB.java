/*
 * A click listener that passes each clicked view, with the activity captured at construction, to
 * the static IBaseArtActivity.onActivityViewClick.
 */
package com.caldebex.fotorsdk.editor.art;

import android.view.View;

public final class ArtClickListenerB implements View.OnClickListener {

    public final IBaseArtActivity activity;

    public ArtClickListenerB(IBaseArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        IBaseArtActivity.onActivityViewClick(this.activity, view);
    }
}
