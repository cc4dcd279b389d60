/*
 * Exposes the item_store2_list_linear layout as a ConstraintLayout root plus five typed children:
 * a DynamicHeightCardImageView, two ImageViews, a FrameLayout and a TextView. inflate creates the
 * tree and hands it to bind. bind checks the five ids in a fixed order and either returns a fully
 * populated holder or throws, so a caller never gets a partly filled binding.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;

public final class ItemStore2ListLinearBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, it is final and assigned once after a successful lookup, so it
   * can be read without null checks.
   */
  @NonNull
  public final DynamicHeightCardImageView itemStore2ResImg;

  @NonNull
  public final ImageView itemStore2ResInstalled;

  @NonNull
  public final FrameLayout itemStore2ResProMask;

  @NonNull
  public final TextView itemStore2ResTitle;

  @NonNull
  public final ImageView newResouceIcon;

  private ItemStore2ListLinearBinding(@NonNull ConstraintLayout rootView,
      @NonNull DynamicHeightCardImageView itemStore2ResImg,
      @NonNull ImageView itemStore2ResInstalled, @NonNull FrameLayout itemStore2ResProMask,
      @NonNull TextView itemStore2ResTitle, @NonNull ImageView newResouceIcon) {
    this.rootView = rootView;
    this.itemStore2ResImg = itemStore2ResImg;
    this.itemStore2ResInstalled = itemStore2ResInstalled;
    this.itemStore2ResProMask = itemStore2ResProMask;
    this.itemStore2ResTitle = itemStore2ResTitle;
    this.newResouceIcon = newResouceIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStore2ListLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes have no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStore2ListLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for LayoutParams. Attachment is left to the branch below,
    // so true and false differ only in whether addView runs, and true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_store2_list_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStore2ListLinearBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks follow field order: img, installed, pro_mask, title, new_resouce_icon. With img and
    // installed present but pro_mask absent, id ends as R.id.item_store2_res_pro_mask and the
    // title and icon lookups are skipped.
    missingId: {
      id = R.id.item_store2_res_img;
      DynamicHeightCardImageView itemStore2ResImg = ViewBindings.findChildViewById(rootView, id);
      if (itemStore2ResImg == null) {
        break missingId;
      }

      id = R.id.item_store2_res_installed;
      ImageView itemStore2ResInstalled = ViewBindings.findChildViewById(rootView, id);
      if (itemStore2ResInstalled == null) {
        break missingId;
      }

      id = R.id.item_store2_res_pro_mask;
      FrameLayout itemStore2ResProMask = ViewBindings.findChildViewById(rootView, id);
      if (itemStore2ResProMask == null) {
        break missingId;
      }

      id = R.id.item_store2_res_title;
      TextView itemStore2ResTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemStore2ResTitle == null) {
        break missingId;
      }

      id = R.id.new_resouce_icon;
      ImageView newResouceIcon = ViewBindings.findChildViewById(rootView, id);
      if (newResouceIcon == null) {
        break missingId;
      }

      // Runs only when all five views were found. The cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new ItemStore2ListLinearBinding((ConstraintLayout) rootView, itemStore2ResImg,
          itemStore2ResInstalled, itemStore2ResProMask, itemStore2ResTitle, newResouceIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
