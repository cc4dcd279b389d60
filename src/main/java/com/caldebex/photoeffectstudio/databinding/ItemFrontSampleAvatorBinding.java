/*
 * Inflates or wraps the item_front_sample_avator layout and binds three child views, a
 * RoundedImageView, an ImageView and a TextView, under a ConstraintLayout root. inflate creates
 * the root and passes it to bind. bind checks ivAvator, ivAvatorState and tvAvatarDesc in that
 * order and throws, naming the first one missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFrontSampleAvatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAvator;

  @NonNull
  public final ImageView ivAvatorState;

  @NonNull
  public final TextView tvAvatarDesc;

  private ItemFrontSampleAvatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvator, @NonNull ImageView ivAvatorState,
      @NonNull TextView tvAvatarDesc) {
    this.rootView = rootView;
    this.ivAvator = ivAvator;
    this.ivAvatorState = ivAvatorState;
    this.tvAvatarDesc = tvAvatarDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrontSampleAvatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrontSampleAvatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by hand below, and only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_front_sample_avator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrontSampleAvatorBinding bind(@NonNull View rootView) {
    int id;
    // A missing ivAvatorState, for example, breaks out with id set to R.id.ivAvatorState, so
    // tvAvatarDesc is never searched and the exception names ivAvatorState.
    missingId: {
      id = R.id.ivAvator;
      RoundedImageView ivAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivAvator == null) {
        break missingId;
      }

      id = R.id.ivAvatorState;
      ImageView ivAvatorState = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatorState == null) {
        break missingId;
      }

      id = R.id.tvAvatarDesc;
      TextView tvAvatarDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarDesc == null) {
        break missingId;
      }

      // Reached only when all three children are found; rootView must also be a ConstraintLayout
      // or this cast throws.
      return new ItemFrontSampleAvatorBinding((ConstraintLayout) rootView, ivAvator, ivAvatorState,
          tvAvatarDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
