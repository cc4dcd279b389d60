/*
 * Binds the ratio item layout, whose root is itself a CommonRatioView. The root and the single
 * exposed button field therefore hold the same object. The inflate overloads inflate the layout
 * detached, add it to the parent if asked, and hand it to bind. bind does no child lookup; it only
 * checks for null and casts.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.CommonRatioView;

public final class FotorBackgroundRatioItemBinding implements ViewBinding {
  @NonNull
  private final CommonRatioView rootView;

  @NonNull
  public final CommonRatioView fotorBackgroundRatioButton;

  private FotorBackgroundRatioItemBinding(@NonNull CommonRatioView rootView,
      @NonNull CommonRatioView fotorBackgroundRatioButton) {
    this.rootView = rootView;
    this.fotorBackgroundRatioButton = fotorBackgroundRatioButton;
  }

  @Override
  @NonNull
  public CommonRatioView getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorBackgroundRatioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorBackgroundRatioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_background_ratio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorBackgroundRatioItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and give a binding whose fields are both null, so a null
    // root is rejected here with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is needed because the layout is a single view, so the button is the root itself. A
    // root of another type throws a ClassCastException here.
    CommonRatioView fotorBackgroundRatioButton = (CommonRatioView) rootView;

    return new FotorBackgroundRatioItemBinding((CommonRatioView) rootView,
        fotorBackgroundRatioButton);
  }
}
