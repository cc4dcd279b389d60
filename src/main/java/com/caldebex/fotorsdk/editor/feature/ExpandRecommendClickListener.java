/*
 * Click listener that forwards every click, together with the clicked view, to dispatchClick on
 * the ExpandRecommendHolder supplied at construction.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class ExpandRecommendClickListener implements View.OnClickListener {

  public final ExpandRecommendHolder holder;

  public ExpandRecommendClickListener(ExpandRecommendHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    holder.dispatchClick(view);
  }
}
