/*
 * Click listener that passes the clicked view to onRecipeRestore on the RecipeFeature given at
 * construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class RecipeRedoClickListener implements View.OnClickListener {

  public final RecipeFeature feature;

  public RecipeRedoClickListener(RecipeFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void onClick(View view) {
    feature.onRecipeRestore(view);
  }
}
