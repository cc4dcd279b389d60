/*
 * Gives typed access to the single ArtPanelView held in the art_view_panel_layout layout. inflate
 * builds the tree and calls bind, which looks up footer_panel and wraps it with the FrameLayout
 * root, or throws naming footer_panel when it is absent.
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
import com.caldebex.fotorsdk.editor.art.ArtPanelView;

public final class ArtViewPanelLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ArtPanelView footerPanel;

  private ArtViewPanelLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ArtPanelView footerPanel) {
    this.rootView = rootView;
    this.footerPanel = footerPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtViewPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtViewPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which bind needs; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.art_view_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtViewPanelLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.footer_panel;
      // The found view is assigned to an ArtPanelView variable, so the view with id footer_panel
      // must be an ArtPanelView.
      ArtPanelView footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check; any other root type throws
      // ClassCastException here.
      return new ArtViewPanelLayoutBinding((FrameLayout) rootView, footerPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
