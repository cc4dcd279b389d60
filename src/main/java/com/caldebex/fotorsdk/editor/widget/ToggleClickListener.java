/*
 * Click listener that forwards the clicked view to FotorFeaturesContainer.openMarketPage.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {

    public final FotorFeaturesContainer container;

    public ToggleClickListener(FotorFeaturesContainer fotorFeaturesContainer) {
        this.container = fotorFeaturesContainer;
    }

    @Override
    public final void onClick(View view) {
        this.container.openMarketPage(view);
    }
}
