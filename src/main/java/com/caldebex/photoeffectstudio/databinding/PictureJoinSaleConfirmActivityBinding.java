/*
 * Binds the join-sale confirmation screen, whose root FrameLayout is also the content container,
 * so no child lookup happens. bind casts the root once for each of the two fields, which therefore
 * reference the same view.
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

public final class PictureJoinSaleConfirmActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout joinSaleContent;

  private PictureJoinSaleConfirmActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout joinSaleContent) {
    this.rootView = rootView;
    this.joinSaleContent = joinSaleContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureJoinSaleConfirmActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureJoinSaleConfirmActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picture_join_sale_confirm_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureJoinSaleConfirmActivityBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check is what stops a null root from being stored in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FrameLayout.
    FrameLayout joinSaleContent = (FrameLayout) rootView;

    return new PictureJoinSaleConfirmActivityBinding((FrameLayout) rootView, joinSaleContent);
  }
}
