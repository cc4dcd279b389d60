/*
 * Forwards each click to the static RecipeFeature.dispatchClick, together with the feature
 * instance captured when the listener was created.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class RecipeFeatureClickListener implements View.OnClickListener {
    public final RecipeFeature feature;

    public RecipeFeatureClickListener(RecipeFeature recipeFeature) {
        this.feature = recipeFeature;
    }

    @Override
    public final void onClick(View view) {
        RecipeFeature.dispatchClick(this.feature, view);
    }
}
