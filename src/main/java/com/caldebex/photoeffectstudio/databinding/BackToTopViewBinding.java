/*
 * Binds the back_to_top_view layout, whose root is itself an ImageView with no child views to look
 * up. bind casts the root once and stores it in both rootView and mBackToTopView, so getRoot and
 * the public field return the same object.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class BackToTopViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView mBackToTopView;

  private BackToTopViewBinding(@NonNull ImageView rootView, @NonNull ImageView mBackToTopView) {
    this.rootView = rootView;
    this.mBackToTopView = mBackToTopView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BackToTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackToTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.back_to_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackToTopViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a binding with null fields
    // from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView backToTopView = (ImageView) rootView;

    return new BackToTopViewBinding((ImageView) rootView, backToTopView);
  }
}
