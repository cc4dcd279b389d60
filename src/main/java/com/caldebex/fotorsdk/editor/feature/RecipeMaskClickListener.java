/*
 * Click listener that passes its stored RecipeFeature and the clicked view to the static
 * RecipeFeature.onMaskClick.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class RecipeMaskClickListener implements View.OnClickListener {

  public final RecipeFeature feature;

  public RecipeMaskClickListener(RecipeFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void onClick(View view) {
    RecipeFeature.onMaskClick(feature, view);
  }
}
