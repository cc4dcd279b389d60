/*
 * Binds the item_delete_package_other layout, whose LinearLayout root holds a checkable text, a
 * resource image with a FrameLayout mask, a title and a FotorTextView. Inflating through either
 * overload ends in bind, which resolves the five children by ID in a fixed order and throws with
 * the unresolved ID's name if one is absent. Each instance keeps only these final references, so
 * the fields can be read repeatedly without further lookups.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class ItemDeletePackageOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorCheckedTextView itemDeletePackageCkb;

  @NonNull
  public final ImageView itemDeletePackageResImg;

  @NonNull
  public final FrameLayout itemDeletePackageResProMask;

  @NonNull
  public final TextView itemDeletePackageResTitle;

  @NonNull
  public final FotorTextView itemDeletePackageTvUse;

  private ItemDeletePackageOtherBinding(@NonNull LinearLayout rootView,
      @NonNull FotorCheckedTextView itemDeletePackageCkb,
      @NonNull ImageView itemDeletePackageResImg,
      @NonNull FrameLayout itemDeletePackageResProMask,
      @NonNull TextView itemDeletePackageResTitle, @NonNull FotorTextView itemDeletePackageTvUse) {
    this.rootView = rootView;
    this.itemDeletePackageCkb = itemDeletePackageCkb;
    this.itemDeletePackageResImg = itemDeletePackageResImg;
    this.itemDeletePackageResProMask = itemDeletePackageResProMask;
    this.itemDeletePackageResTitle = itemDeletePackageResTitle;
    this.itemDeletePackageTvUse = itemDeletePackageTvUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeletePackageOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeletePackageOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so its layout parameters apply to the root. attachToRoot false returns
    // the root itself, and a true attachToParent then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_delete_package_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeletePackageOtherBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view to report its ID.
    int id;
    missingId: {
      id = R.id.item_delete_package_ckb;
      FotorCheckedTextView itemDeletePackageCkb = ViewBindings.findChildViewById(rootView, id);
      if (itemDeletePackageCkb == null) {
        break missingId;
      }

      id = R.id.item_delete_package_res_img;
      ImageView itemDeletePackageResImg = ViewBindings.findChildViewById(rootView, id);
      if (itemDeletePackageResImg == null) {
        break missingId;
      }

      id = R.id.item_delete_package_res_pro_mask;
      // The mask is typed FrameLayout, so a differently typed view under this ID throws
      // ClassCastException at the assignment rather than reaching the null check.
      FrameLayout itemDeletePackageResProMask = ViewBindings.findChildViewById(rootView, id);
      if (itemDeletePackageResProMask == null) {
        break missingId;
      }

      id = R.id.item_delete_package_res_title;
      TextView itemDeletePackageResTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDeletePackageResTitle == null) {
        break missingId;
      }

      id = R.id.item_delete_package_tv_use;
      FotorTextView itemDeletePackageTvUse = ViewBindings.findChildViewById(rootView, id);
      if (itemDeletePackageTvUse == null) {
        break missingId;
      }

      return new ItemDeletePackageOtherBinding((LinearLayout) rootView, itemDeletePackageCkb,
          itemDeletePackageResImg, itemDeletePackageResProMask, itemDeletePackageResTitle,
          itemDeletePackageTvUse);
    }
    // If only the title is missing, the first three lookups pass, id is
    // R.id.item_delete_package_res_title, and the message carries its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
