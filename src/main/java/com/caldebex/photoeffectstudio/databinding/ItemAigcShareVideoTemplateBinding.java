/*
 * Binds the item_aigc_share_video_template layout, whose root is a single RoundedImageView with no
 * children, so bind only casts and never searches by id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAigcShareVideoTemplateBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  /**
   * This is the same view as the root, so callers can reach the image through this field or
   * through getRoot.
   */
  @NonNull
  public final RoundedImageView ivTemplate;

  private ItemAigcShareVideoTemplateBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView ivTemplate) {
    this.rootView = rootView;
    this.ivTemplate = ivTemplate;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAigcShareVideoTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAigcShareVideoTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_aigc_share_video_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAigcShareVideoTemplateBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root gets an explicit
    // NullPointerException named rootView instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RoundedImageView ivTemplate = (RoundedImageView) rootView;

    return new ItemAigcShareVideoTemplateBinding((RoundedImageView) rootView, ivTemplate);
  }
}
