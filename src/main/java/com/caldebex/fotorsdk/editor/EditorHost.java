package com.caldebex.fotorsdk.editor;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.caldebex.fotorsdk.engine.EditorEngine;

/**
 * Editor-facing host API on top of EditorEngine. It covers view insertion, loading and editing
 * state, and opening or closing features.
 */
public interface EditorHost extends EditorEngine {
   void addOverlayView(View view, FrameLayout.LayoutParams params);

   void addBottomView(View view, FrameLayout.LayoutParams params);

   Uri getSourceUri();

   void addViewAt(View view, int index, FrameLayout.LayoutParams params);

   void setLoading(boolean loading);

   boolean isEditing();

   void finishEditing();

   /**
    * Returns the EditorViewHost, not an Android Context, despite the method name.
    */
   EditorViewHost getContext();

   String getSessionId();

   EditorState getFeatureController();

   void showView(View view);

   void setEnabled(boolean enabled);

   /**
    * Whether a store feature's list also shows the recommended and built-in packs. No host turns
    * this off.
    */
   default boolean isRecommendEnabled() {
      return true;
   }

   /**
    * Whether the text feature's font list also offers the store's fonts. No host turns this off.
    */
   default boolean isFontsEnabled() {
      return true;
   }

   /**
    * In experience mode, the path of the ready-made result the experience shows after its timed
    * preview; null when none. No experience jump hands one in, so hosts answer null.
    */
   default String getResultPath() {
      return null;
   }

   void removeView2(View view);

   void addView2(View view);

   void openFeature(FotorFeaturesFactory.FeatureType featureType, String source);

   void closeFeature();

   /** The application context; getContext() gives the editor's view host. */
   Context getAndroidContext();

   Uri getImageUri();

   void setOverlayView(View view, FrameLayout.LayoutParams params);

   void removeOverlayView(View view);

   void setTopPanelView(View view, FrameLayout.LayoutParams params);

   void addTopPanelView(View view, int index, FrameLayout.LayoutParams params);

   void removeTopPanelView(View view);

   void setBottomPanelView(View view);

   void showFooterPanel(boolean show);

   void refreshEditor();

   void refreshFeatureList();

   void resetFromSource();

   boolean isSubPageShown();

   boolean isImageChanged();

   boolean isProcessing();

   String getEntranceSource();

   EditorState getController();
}
