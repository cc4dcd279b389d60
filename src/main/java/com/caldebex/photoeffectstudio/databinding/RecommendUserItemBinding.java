/*
 * Binds a layout whose root is a RelativeLayout and exposes only that root, with no child fields.
 * inflate inflates the layout, optionally adds it to parent and passes it to bind, which
 * null-checks and casts.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class RecommendUserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private RecommendUserItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated RelativeLayout, not parent, because attachToRoot is false.
    View root = inflater.inflate(R.layout.recommend_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendUserItemBinding bind(@NonNull View rootView) {
    // Fails with a plain NullPointerException naming rootView instead of building a binding around
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecommendUserItemBinding((RelativeLayout) rootView);
  }
}
