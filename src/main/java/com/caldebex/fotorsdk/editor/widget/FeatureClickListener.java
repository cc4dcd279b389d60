/*
 * Click listener that forwards the clicked view to FotorFeaturesContainer.selectToolsTab.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.view.View;

public final class FeatureClickListener implements View.OnClickListener {

    public final FotorFeaturesContainer container;

    public FeatureClickListener(FotorFeaturesContainer featuresContainer) {
        this.container = featuresContainer;
    }

    @Override
    public final void onClick(View view) {
        this.container.selectToolsTab(view);
    }
}
