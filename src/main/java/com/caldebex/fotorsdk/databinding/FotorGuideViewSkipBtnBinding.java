/*
 * Wraps a guide view's skip button layout whose only view is its FotorTextView root. bind simply
 * casts it, exposing the same object as fotorGuideViewSkipBtn and through getRoot().
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorGuideViewSkipBtnBinding implements ViewBinding {
  @NonNull
  private final FotorTextView rootView;

  @NonNull
  public final FotorTextView fotorGuideViewSkipBtn;

  private FotorGuideViewSkipBtnBinding(@NonNull FotorTextView rootView,
      @NonNull FotorTextView fotorGuideViewSkipBtn) {
    this.rootView = rootView;
    this.fotorGuideViewSkipBtn = fotorGuideViewSkipBtn;
  }

  @Override
  @NonNull
  public FotorTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorGuideViewSkipBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root, so the caller adding it
    // must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorGuideViewSkipBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the add below is optional. When attachToParent is true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.fotor_guide_view_skip_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorGuideViewSkipBtnBinding bind(@NonNull View rootView) {
    // An explicit null check names rootView in the exception. Other mismatches surface as
    // ClassCastException from the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FotorTextView fotorGuideViewSkipBtn = (FotorTextView) rootView;

    return new FotorGuideViewSkipBtnBinding((FotorTextView) rootView, fotorGuideViewSkipBtn);
  }
}
