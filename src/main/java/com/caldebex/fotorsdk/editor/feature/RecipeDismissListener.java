/*
 * Stateless popup dismiss listener; each dismissal calls the static RecipeFeature.logDismiss.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.widget.PopupWindow;

public final class RecipeDismissListener implements PopupWindow.OnDismissListener {

  @Override
  public final void onDismiss() {
    RecipeFeature.logDismiss();
  }
}
