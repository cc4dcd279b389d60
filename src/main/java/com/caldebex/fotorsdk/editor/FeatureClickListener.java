package com.caldebex.fotorsdk.editor;

import android.view.View;

/**
 * Click listener that passes the held EditorState and the clicked view to the static
 * EditorState.onFeatureClick on every click.
 */
public final class FeatureClickListener implements View.OnClickListener {
   public final EditorState manager;

   public FeatureClickListener(EditorState manager) {
      this.manager = manager;
   }

   @Override
   public final void onClick(View v) {
      EditorState.onFeatureClick(this.manager, v);
   }
}
