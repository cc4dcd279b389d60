/*
 * Click listener that forwards each click and its view, with the held AiFillFeature, to the static
 * AiFillFeature.onUndoClickBridge.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.view.View;

public final class AiFillUndoClickListener implements View.OnClickListener {
    public final AiFillFeature feature;

    public AiFillUndoClickListener(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override
    public final void onClick(View view) {
        AiFillFeature.onUndoClickBridge(this.feature, view);
    }
}
