/*
 * Click listener that forwards every click, with the clicked view, to
 * AbstractFeature.onSecondIconClick for the feature fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class AbstractFeatureSecondClickListener implements View.OnClickListener {
    public final AbstractFeature feature;

    public AbstractFeatureSecondClickListener(AbstractFeature abstractFeature) {
        this.feature = abstractFeature;
    }

    @Override
    public final void onClick(View view) {
        AbstractFeature.onSecondIconClick(this.feature, view);
    }
}
