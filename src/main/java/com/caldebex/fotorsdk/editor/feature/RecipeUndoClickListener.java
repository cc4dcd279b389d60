/*
 * Click listener that passes the clicked view to onRecipeRefresh on the RecipeFeature given at
 * construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class RecipeUndoClickListener implements View.OnClickListener {

  public final RecipeFeature feature;

  public RecipeUndoClickListener(RecipeFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void onClick(View view) {
    feature.onRecipeRefresh(view);
  }
}
