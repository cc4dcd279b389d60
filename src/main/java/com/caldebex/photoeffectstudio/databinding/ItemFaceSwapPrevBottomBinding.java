/*
 * Inflates or wraps the item_face_swap_prev_bottom layout and exposes its four child views as
 * typed final fields, so callers need no id lookups of their own. Both inflate overloads end in
 * bind, which finds every child under the given root in a fixed order. bind then either builds one
 * holder around the ConstraintLayout root or throws, naming the first child it could not find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.CircleImageView;
import com.caldebex.photoeffectstudio.R;

public final class ItemFaceSwapPrevBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final CircleImageView imageMask;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView maskBord;

  private ItemFaceSwapPrevBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView image, @NonNull CircleImageView imageMask, @NonNull ImageView ivNew,
      @NonNull ImageView maskBord) {
    this.rootView = rootView;
    this.image = image;
    this.imageMask = imageMask;
    this.ivNew = ivNew;
    this.maskBord = maskBord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceSwapPrevBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceSwapPrevBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params that suit it, while the
    // false flag keeps inflation from attaching the view. Attaching happens just below, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_face_swap_prev_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceSwapPrevBottomBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves id naming the view that failed: if
    // image is found but imageMask is not, the message names imageMask and the last two lookups
    // never run.
    missingId: {
      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageMask;
      CircleImageView imageMask = ViewBindings.findChildViewById(rootView, id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.maskBord;
      ImageView maskBord = ViewBindings.findChildViewById(rootView, id);
      if (maskBord == null) {
        break missingId;
      }

      return new ItemFaceSwapPrevBottomBinding((ConstraintLayout) rootView, image, imageMask, ivNew,
          maskBord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
