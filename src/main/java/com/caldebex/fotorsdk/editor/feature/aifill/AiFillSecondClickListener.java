/*
 * Forwards each click to AiFillFeature's static onSubNumberClickBridge, passing along the feature
 * held since construction and the view that was clicked.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.view.View;

public final class AiFillSecondClickListener implements View.OnClickListener {
    public final AiFillFeature feature;

    public AiFillSecondClickListener(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AiFillFeature.onSubNumberClickBridge(this.feature, view);
    }
}
