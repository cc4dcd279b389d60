/*
 * Forwards clicks to the static BeautySkinBaseFeature.onUndoClick, together with the feature
 * captured at construction and the clicked view.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.skin;

import android.view.View;

public final class BeautySkinClickListener implements View.OnClickListener {
    public final BeautySkinBaseFeature feature;

    public BeautySkinClickListener(BeautySkinBaseFeature beautySkinBaseFeature) {
        this.feature = beautySkinBaseFeature;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BeautySkinBaseFeature.onUndoClick(this.feature, view);
    }
}
