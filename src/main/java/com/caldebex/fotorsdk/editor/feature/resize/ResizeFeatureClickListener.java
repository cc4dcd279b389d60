/*
 * Forwards each click on its view to ResizeFeature.onLockClick, passing along the feature held
 * since construction and the clicked view.
 */
package com.caldebex.fotorsdk.editor.feature.resize;

import android.view.View;

public final class ResizeFeatureClickListener implements View.OnClickListener {
    public final ResizeFeature feature;

    public ResizeFeatureClickListener(ResizeFeature resizeFeature) {
        this.feature = resizeFeature;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResizeFeature.onLockClick(this.feature, view);
    }
}
