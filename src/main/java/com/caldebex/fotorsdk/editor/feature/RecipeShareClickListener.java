/*
 * Click listener that passes the clicked view to onShareClick on the RecipeFeature given at
 * construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class RecipeShareClickListener implements View.OnClickListener {

  public final RecipeFeature feature;

  public RecipeShareClickListener(RecipeFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void onClick(View view) {
    feature.onShareClick(view);
  }
}
