/*
 * Click listener that passes its stored RecipeFeature and the clicked view to the static
 * RecipeFeature.onSaveClick.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class RecipeSaveClickListener implements View.OnClickListener {

  public final RecipeFeature feature;

  public RecipeSaveClickListener(RecipeFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void onClick(View view) {
    RecipeFeature.onSaveClick(feature, view);
  }
}
