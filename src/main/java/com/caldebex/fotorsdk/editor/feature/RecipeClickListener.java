/*
 * Click listener that passes its stored RecipeFeature and the clicked view to the static
 * RecipeFeature.onRecipeClick.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class RecipeClickListener implements View.OnClickListener {

  public final RecipeFeature feature;

  public RecipeClickListener(RecipeFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void onClick(View view) {
    RecipeFeature.onRecipeClick(feature, view);
  }
}
