/*
 * Wraps the layout_bg_blur_footerpanel layout, whose binding keeps only its ConstraintLayout root,
 * so bind does no id lookups and has no missing-view case.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;

public final class LayoutBgBlurFooterpanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutBgBlurFooterpanelBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgBlurFooterpanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgBlurFooterpanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching, if requested, needs a non-null parent
    // and is done by the addView call.
    View root = inflater.inflate(R.layout.layout_bg_blur_footerpanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgBlurFooterpanelBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null root; it throws before
    // the cast with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new LayoutBgBlurFooterpanelBinding((ConstraintLayout) rootView);
  }
}
