/*
 * Binds the item_main_design layout, whose root is a CardView, to its RoundedImageView and the
 * ivFloorNew ImageView. inflate creates the tree and passes it to bind. bind looks up both
 * children and throws a NullPointerException naming the first one it cannot find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMainDesignBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView ivFloorNew;

  private ItemMainDesignBinding(@NonNull CardView rootView, @NonNull RoundedImageView image,
      @NonNull ImageView ivFloorNew) {
    this.rootView = rootView;
    this.image = image;
    this.ivFloorNew = ivFloorNew;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is detached and keeps no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false yields matching layout params. attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_main_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDesignBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error below.
    int id;
    missingId: {
      // image is checked before ivFloorNew, so the error names image when both are absent.
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivFloorNew;
      ImageView ivFloorNew = ViewBindings.findChildViewById(rootView, id);
      if (ivFloorNew == null) {
        break missingId;
      }

      // A root that is not a CardView causes a ClassCastException here.
      return new ItemMainDesignBinding((CardView) rootView, image, ivFloorNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
