/*
 * Click listener that forwards every click, with the clicked view, to
 * DistortFeature.dispatchLensClick for the feature fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class DistortSecondClickListener implements View.OnClickListener {
    public final DistortFeature feature;

    public DistortSecondClickListener(DistortFeature distortFeature) {
        this.feature = distortFeature;
    }

    @Override
    public final void onClick(View view) {
        DistortFeature.dispatchLensClick(this.feature, view);
    }
}
