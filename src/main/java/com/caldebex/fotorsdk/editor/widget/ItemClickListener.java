/*
 * Click listener that forwards the clicked view to FotorFeaturesContainer.selectBeautyTab.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final FotorFeaturesContainer container;

    public ItemClickListener(FotorFeaturesContainer fotorFeaturesContainer) {
        this.container = fotorFeaturesContainer;
    }

    @Override
    public final void onClick(View view) {
        this.container.selectBeautyTab(view);
    }
}
