/*
 * Click listener that forwards every click, with the clicked view, to
 * AbstractFeature.onFirstIconClick for the feature fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class AbstractFeatureClickListener implements View.OnClickListener {
    public final AbstractFeature feature;

    public AbstractFeatureClickListener(AbstractFeature abstractFeature) {
        this.feature = abstractFeature;
    }

    @Override
    public final void onClick(View view) {
        AbstractFeature.onFirstIconClick(this.feature, view);
    }
}
