/*
 * Wraps a layout whose root FrameLayout is the only view it exposes, so bind has no child lookups
 * and cannot fail for a missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class ItemSkeletonAigcStyleLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemSkeletonAigcStyleLabelBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonAigcStyleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonAigcStyleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation, so the returned binding is the same whether or
    // not the root was added to parent.
    View root = inflater.inflate(R.layout.item_skeleton_aigc_style_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonAigcStyleLabelBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView, so this explicit check is what rejects null. A root
    // that is not a FrameLayout fails instead at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSkeletonAigcStyleLabelBinding((FrameLayout) rootView);
  }
}
