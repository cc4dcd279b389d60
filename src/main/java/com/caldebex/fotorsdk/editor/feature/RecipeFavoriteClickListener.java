/*
 * Click listener that passes the RecipeFeature given at construction and the clicked view to the
 * static RecipeFeature.onFavoriteClick.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class RecipeFavoriteClickListener implements View.OnClickListener {

  public final RecipeFeature feature;

  public RecipeFavoriteClickListener(RecipeFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void onClick(View view) {
    RecipeFeature.onFavoriteClick(feature, view);
  }
}
