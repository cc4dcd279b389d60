package com.caldebex.fotorsdk.editor.art;

import android.view.View;

/**
 * Holds no state; every click goes to the static IBaseArtActivity.onErrorViewClick (the error view does nothing on a click).
 */
public final class ArtClickListenerA implements View.OnClickListener {

    public ArtClickListenerA() {}

    @Override
    public final void onClick(View view) {
        IBaseArtActivity.onErrorViewClick(view);
    }
}
