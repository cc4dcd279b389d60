/*
 * Click listener that forwards each click and its view, with the held AiFillFeature, to the static
 * AiFillFeature.onResetClickBridge.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.view.View;

public final class AiFillSubmitClickListener implements View.OnClickListener {
    public final AiFillFeature feature;

    public AiFillSubmitClickListener(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override
    public final void onClick(View view) {
        AiFillFeature.onResetClickBridge(this.feature, view);
    }
}
