/*
 * Declares the view side of the editor screen: accessors for its panels, image view, text canvas,
 * progress bar and switchers, calls that toggle loading, saving, panels and visibility, and
 * queries for session, source URI, orientation and entrance source. It has no code of its own, so
 * each implementation decides what every call does. EditorHost.getContext returns this type, which
 * is how host code reaches the screen. Several members come in near-duplicate pairs, such as
 * getTextCanvas and getTextCanvasView, getSourceUri and getSourceImageUri, and getFeatureToolType
 * and getToolType, so an implementation must answer both members of each pair.
 */
package com.caldebex.fotorsdk.editor;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.editor.widget.ExpandTranslationContainer;
import com.caldebex.fotorsdk.editor.widget.FotorFeaturesContainer;
import com.caldebex.fotorsdk.editor.widget.FotorTextCanvasView;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.DynamicHeightSwitcher;

public interface EditorViewHost {
   View getTopBar();

   TextView getTitleView();

   FotorTextCanvasView getTextCanvas();

   FrameLayout getLeftPanel();

   FrameLayout getRightPanel();

   void setTitle(CharSequence title);

   void showLoading();

   DynamicHeightSwitcher getHeightSwitcher();

   AutoFitImageView getImageView();

   FrameLayout getBottomPanel();

   /**
    * The boolean argument is passed through to the implementation; the interface itself does not
    * fix what it selects.
    */
   View getToolbarView(boolean show);

   ExpandTranslationContainer getExpandContainer();

   float getScale();

   ProgressBar getProgressBar();

   void hideLoading();

   boolean isSaving();

   void setSaving(boolean saving);

   void refreshView();

   void showBanner();

   Context getContext();

   FragmentActivity getSupportFragmentActivity();

   FrameLayout getCenterPanel();

   FrameLayout getOverlayPanel();

   void dismissPanels();

   String getSessionId();

   void setVisibility2(int visibility);

   void setEnabled2(boolean enabled);

   FrameLayout getSideBar();

   FotorFeaturesContainer.FeatureChangedListener.FeatureToolType getFeatureToolType();

   Uri getSourceUri();

   int getOrientation();

   void resetView();

   // What EditorState drives on the screen: its panel containers and animators, and its state.
   FotorTextCanvasView getTextCanvasView();

   FrameLayout getTopPanelContainer();

   ExpandTranslationContainer getTopPanelAnimator();

   FrameLayout getOverlayContainer();

   FrameLayout getBottomPanelContainer();

   DynamicHeightSwitcher getBottomPanelSwitcher();

   FrameLayout getFooterContainer();

   void setHeaderView(View headerView);

   void showFooterPanel(boolean show);

   void setProGuideShown(boolean shown);

   int getSaveQuality();

   void refreshEditor();

   void onFeatureClosing();

   boolean isSubPageShown();

   void hideFocusMask();

   FotorFeaturesContainer.FeatureChangedListener.FeatureToolType getToolType();

   Uri getSourceImageUri();

   String getEntranceSource();
}
