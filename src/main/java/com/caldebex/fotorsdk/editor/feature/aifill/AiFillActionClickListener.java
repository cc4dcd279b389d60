/*
 * Click listener that forwards each click and its view, with the held AiFillFeature, to the static
 * AiFillFeature.runGenerateClick.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.view.View;

public final class AiFillActionClickListener implements View.OnClickListener {
    public final AiFillFeature feature;

    public AiFillActionClickListener(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override
    public final void onClick(View view) {
        AiFillFeature.runGenerateClick(this.feature, view);
    }
}
