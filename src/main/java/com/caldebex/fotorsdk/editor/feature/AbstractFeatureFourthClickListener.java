/*
 * Click listener that forwards every click, with the clicked view, to
 * AbstractFeature.onFourthIconClick for the feature fixed at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class AbstractFeatureFourthClickListener implements View.OnClickListener {
    public final AbstractFeature feature;

    public AbstractFeatureFourthClickListener(AbstractFeature abstractFeature) {
        this.feature = abstractFeature;
    }

    @Override
    public final void onClick(View view) {
        AbstractFeature.onFourthIconClick(this.feature, view);
    }
}
