package com.caldebex.fotorsdk.editor.art;

import android.view.View;

/**
 * Holds no state; every click goes to the static IBaseArtActivity.onViewClick.
 */
public final class ArtClickListenerA implements View.OnClickListener {

    public ArtClickListenerA() {}

    @Override
    public final void onClick(View view) {
        IBaseArtActivity.onViewClick(view);
    }
}
