/*
 * Click listener that forwards every click, with the clicked view, to
 * AbstractFeature.onThirdIconClick for the feature fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class AbstractFeatureThirdClickListener implements View.OnClickListener {
    public final AbstractFeature feature;

    public AbstractFeatureThirdClickListener(AbstractFeature abstractFeature) {
        this.feature = abstractFeature;
    }

    @Override
    public final void onClick(View view) {
        AbstractFeature.onThirdIconClick(this.feature, view);
    }
}
