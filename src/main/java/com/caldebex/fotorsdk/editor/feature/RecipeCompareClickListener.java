/*
 * Click listener that passes the RecipeFeature given at construction and the clicked view to the
 * static RecipeFeature.onCompareClick.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class RecipeCompareClickListener implements View.OnClickListener {

  public final RecipeFeature feature;

  public RecipeCompareClickListener(RecipeFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void onClick(View view) {
    RecipeFeature.onCompareClick(feature, view);
  }
}
