/*
 * Wraps the FrameLayout root of the fotor_feature_bg_remove_footer_panel layout. The layout
 * exposes no child views, so the holder keeps only the root and bind does no lookups.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureBgRemoveFooterPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FotorFeatureBgRemoveFooterPanelBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureBgRemoveFooterPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureBgRemoveFooterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_feature_bg_remove_footer_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureBgRemoveFooterPanelBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, the only checks are on the root itself. A null
    // argument throws NullPointerException with the message rootView, and a non-null view that is
    // not a FrameLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FotorFeatureBgRemoveFooterPanelBinding((FrameLayout) rootView);
  }
}
