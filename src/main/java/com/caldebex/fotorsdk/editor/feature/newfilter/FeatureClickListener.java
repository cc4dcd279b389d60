/*
 * Click listener that passes its feature and the clicked view to the static
 * NewFilterFeature.onFavoriteButtonClickLater.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter;

import android.view.View;

public final class FeatureClickListener implements View.OnClickListener {

    public final NewFilterFeature feature;

    public FeatureClickListener(NewFilterFeature feature) {
        this.feature = feature;
    }

    @Override
    public final void onClick(View view) {
        NewFilterFeature.onFavoriteButtonClickLater(this.feature, view);
    }
}
