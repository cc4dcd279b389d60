/*
 * Binds the fotor_background_footer_panel_layout layout: a FrameLayout root holding an included
 * loading layout and a BackgroundToolPanel. bind finds the included layout's root by ID and binds
 * it through LayoutToolLoadingSmallBinding.bind, so the loading views are reached through a nested
 * binding. It then finds the tool panel. A view missing at this level ends in an exception naming
 * its ID.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.background.BackgroundToolPanel;

public final class FotorBackgroundFooterPanelLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutToolLoadingSmallBinding fotorBackgroundFooterLoading;

  @NonNull
  public final BackgroundToolPanel fotorBackgroundFooterToolPanel;

  private FotorBackgroundFooterPanelLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutToolLoadingSmallBinding fotorBackgroundFooterLoading,
      @NonNull BackgroundToolPanel fotorBackgroundFooterToolPanel) {
    this.rootView = rootView;
    this.fotorBackgroundFooterLoading = fotorBackgroundFooterLoading;
    this.fotorBackgroundFooterToolPanel = fotorBackgroundFooterToolPanel;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorBackgroundFooterPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorBackgroundFooterPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. With attachToParent true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_background_footer_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorBackgroundFooterPanelLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fotor_background_footer_loading;
      // The included layout is found as a plain View, since only its root is needed here. It is
      // handed to the nested binding below.
      View fotorBackgroundFooterLoading = ViewBindings.findChildViewById(rootView, id);
      if (fotorBackgroundFooterLoading == null) {
        break missingId;
      }
      // The loading view is an included layout with its own binding.
      LayoutToolLoadingSmallBinding binding_fotorBackgroundFooterLoading = LayoutToolLoadingSmallBinding.bind(fotorBackgroundFooterLoading);

      // The tool panel is looked up only after the loading layout has been found and bound. If the
      // loading view is missing, the break skips this lookup and the message names
      // fotor_background_footer_loading.
      id = R.id.fotor_background_footer_tool_panel;
      BackgroundToolPanel fotorBackgroundFooterToolPanel = ViewBindings.findChildViewById(rootView, id);
      if (fotorBackgroundFooterToolPanel == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new FotorBackgroundFooterPanelLayoutBinding((FrameLayout) rootView,
          binding_fotorBackgroundFooterLoading, fotorBackgroundFooterToolPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
