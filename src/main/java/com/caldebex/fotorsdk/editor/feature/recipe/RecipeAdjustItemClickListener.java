/*
 * Passes item clicks from a BaseQuickAdapter list on to the given RecipeAdjustView, with the
 * adapter, the clicked view and the position unchanged.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class RecipeAdjustItemClickListener implements BaseQuickAdapter.OnItemClickListener {
   public final RecipeAdjustView adjustView;

   public RecipeAdjustItemClickListener(RecipeAdjustView adjustView) {
      this.adjustView = adjustView;
   }

   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      this.adjustView.handleItemClick(adapter, view, position);
   }
}
