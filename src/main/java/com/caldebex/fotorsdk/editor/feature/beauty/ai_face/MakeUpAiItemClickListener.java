/*
 * Routes each BaseQuickAdapter item click to MakeUpAiFeature.handleItemSelect, passing the
 * adapter, view and position unchanged.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MakeUpAiItemClickListener implements BaseQuickAdapter.OnItemClickListener {
   public final MakeUpAiFeature feature;

   public MakeUpAiItemClickListener(MakeUpAiFeature feature) {
      this.feature = feature;
   }

   /**
    * When the click is fired through MakeUpAiAdapter.performItemClick, the view arrives here as
    * null.
    */
   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      this.feature.handleItemSelect(adapter, view, position);
   }
}
