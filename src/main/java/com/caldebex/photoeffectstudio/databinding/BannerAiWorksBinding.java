/*
 * Binds the banner_ai_works layout, which exposes no child views: the binding holds only the
 * ConstraintLayout root returned by getRoot. inflate builds the tree, and bind wraps its root
 * after a null check.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class BannerAiWorksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BannerAiWorksBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAiWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerAiWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the ConstraintLayout root. Attaching via
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_ai_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAiWorksBinding bind(@NonNull View rootView) {
    // A null root would pass the cast unchanged, so this check keeps getRoot from ever returning
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BannerAiWorksBinding((ConstraintLayout) rootView);
  }
}
