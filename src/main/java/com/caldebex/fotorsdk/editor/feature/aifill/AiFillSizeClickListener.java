/*
 * Click listener that forwards each click and its view, with the held AiFillFeature, to the static
 * AiFillFeature.onEraserClickBridge.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.view.View;

public final class AiFillSizeClickListener implements View.OnClickListener {
    public final AiFillFeature feature;

    public AiFillSizeClickListener(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override
    public final void onClick(View view) {
        AiFillFeature.onEraserClickBridge(this.feature, view);
    }
}
