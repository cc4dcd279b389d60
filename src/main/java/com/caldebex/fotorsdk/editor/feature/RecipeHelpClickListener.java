/*
 * Click listener that calls onHelpClick on its stored RecipeFeature and ignores which view was
 * clicked.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class RecipeHelpClickListener implements View.OnClickListener {

  public final RecipeFeature feature;

  public RecipeHelpClickListener(RecipeFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void onClick(View view) {
    feature.onHelpClick();
  }
}
