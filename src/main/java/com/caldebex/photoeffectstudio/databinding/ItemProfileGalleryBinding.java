/*
 * Binds a gallery item layout whose LinearLayout root holds one rounded image, exposed as
 * ivContent. With a single child there is no labelled block. bind looks the image up once and
 * throws at once if it is absent, and otherwise casts the root and builds the binding. The inflate
 * overloads only inflate item_profile_gallery, optionally attach the result, and delegate to bind.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemProfileGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivContent;

  /**
   * Private, so instances exist only after bind has found the image.
   */
  private ItemProfileGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivContent) {
    this.rootView = rootView;
    this.ivContent = ivContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_gallery, parent, false);
    // Attaching happens here, not in the inflater. A true flag with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileGalleryBinding bind(@NonNull View rootView) {
    // The lookup searches the root's children, so iv_content must sit inside the LinearLayout and
    // not be the root itself.
    RoundedImageView ivContent = ViewBindings.findChildViewById(rootView, R.id.iv_content);
    if (ivContent == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.iv_content)));
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ItemProfileGalleryBinding((LinearLayout) rootView, ivContent);
  }
}
