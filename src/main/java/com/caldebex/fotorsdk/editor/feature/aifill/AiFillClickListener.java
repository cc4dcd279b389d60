/*
 * Forwards each click to AiFillFeature's static onAddNumberClickBridge, passing along the feature
 * held since construction and the view that was clicked.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.view.View;

public final class AiFillClickListener implements View.OnClickListener {
    public final AiFillFeature feature;

    public AiFillClickListener(AiFillFeature aiFillFeature) {
        this.feature = aiFillFeature;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AiFillFeature.onAddNumberClickBridge(this.feature, view);
    }
}
