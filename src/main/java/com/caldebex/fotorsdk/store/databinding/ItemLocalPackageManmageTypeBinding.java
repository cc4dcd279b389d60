/*
 * Inflates the item_local_package_manmage_type layout, or adopts an existing tree, and exposes its
 * cover ImageView and title TextView next to the FrameLayout root. Both inflate forms end in bind,
 * the only caller of the private constructor, so every instance has passed the id checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;

public final class ItemLocalPackageManmageTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once in bind. It is never null, because bind throws before construction if the lookup
   * fails.
   */
  @NonNull
  public final ImageView itemLocalPackageManageCover;

  @NonNull
  public final TextView itemLocalPackageManageTitle;

  private ItemLocalPackageManmageTypeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemLocalPackageManageCover,
      @NonNull TextView itemLocalPackageManageTitle) {
    this.rootView = rootView;
    this.itemLocalPackageManageCover = itemLocalPackageManageCover;
    this.itemLocalPackageManageTitle = itemLocalPackageManageTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalPackageManmageTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalPackageManmageTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false builds matching LayoutParams without adding the root, and the
    // addView below then attaches it exactly once.
    View root = inflater.inflate(R.layout.item_local_package_manmage_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalPackageManmageTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If the cover is missing, the title is never looked up, so the message names only
    // item_local_package_manage_cover even when both views are absent.
    missingId: {
      id = R.id.item_local_package_manage_cover;
      ImageView itemLocalPackageManageCover = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalPackageManageCover == null) {
        break missingId;
      }

      id = R.id.item_local_package_manage_title;
      TextView itemLocalPackageManageTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalPackageManageTitle == null) {
        break missingId;
      }

      return new ItemLocalPackageManmageTypeBinding((FrameLayout) rootView,
          itemLocalPackageManageCover, itemLocalPackageManageTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing title yields "Missing
    // required view with ID: <package>:id/item_local_package_manage_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
