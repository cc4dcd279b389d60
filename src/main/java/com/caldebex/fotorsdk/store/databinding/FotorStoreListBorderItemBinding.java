/*
 * Wraps the border list item layout, keeping typed references to its root and its five child views
 * so callers need no repeated lookups. An instance comes from an inflate overload, which inflates
 * the layout and hands the root to bind, or from calling bind directly on a view that already
 * holds this layout. bind finds each child by id in a fixed order and stops at the first one
 * absent, so a built instance has every field set.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.widget.PurchaseButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RatioImageView;

public final class FotorStoreListBorderItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to FrameLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextView fotorStorePkgName;

  @NonNull
  public final View fotorStorePkgNew;

  @NonNull
  public final RatioImageView fotorStorePkgPreview;

  @NonNull
  public final PurchaseButton fotorStorePurchaseButton;

  @NonNull
  public final ImageView fotorStorePurchaseProMask;

  private FotorStoreListBorderItemBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextView fotorStorePkgName, @NonNull View fotorStorePkgNew,
      @NonNull RatioImageView fotorStorePkgPreview,
      @NonNull PurchaseButton fotorStorePurchaseButton,
      @NonNull ImageView fotorStorePurchaseProMask) {
    this.rootView = rootView;
    this.fotorStorePkgName = fotorStorePkgName;
    this.fotorStorePkgNew = fotorStorePkgNew;
    this.fotorStorePkgPreview = fotorStorePkgPreview;
    this.fotorStorePurchaseButton = fotorStorePurchaseButton;
    this.fotorStorePurchaseProMask = fotorStorePurchaseProMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStoreListBorderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStoreListBorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false because LayoutInflater would
    // otherwise return the parent instead of the inflated root that bind needs. Passing parent
    // still lets the inflater build layout params that suit that container.
    View root = inflater.inflate(R.layout.fotor_store_list_border_item, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStoreListBorderItemBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after any break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.fotor_store_pkg_name;
      FotorTextView fotorStorePkgName = ViewBindings.findChildViewById(rootView, id);
      if (fotorStorePkgName == null) {
        break missingId;
      }

      id = R.id.fotor_store_pkg_new;
      View fotorStorePkgNew = ViewBindings.findChildViewById(rootView, id);
      if (fotorStorePkgNew == null) {
        break missingId;
      }

      id = R.id.fotor_store_pkg_preview;
      RatioImageView fotorStorePkgPreview = ViewBindings.findChildViewById(rootView, id);
      if (fotorStorePkgPreview == null) {
        break missingId;
      }

      id = R.id.fotor_store_purchase_button;
      PurchaseButton fotorStorePurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (fotorStorePurchaseButton == null) {
        break missingId;
      }

      id = R.id.fotor_store_purchase_pro_mask;
      ImageView fotorStorePurchaseProMask = ViewBindings.findChildViewById(rootView, id);
      if (fotorStorePurchaseProMask == null) {
        break missingId;
      }

      return new FotorStoreListBorderItemBinding((FrameLayout) rootView, fotorStorePkgName,
          fotorStorePkgNew, fotorStorePkgPreview, fotorStorePurchaseButton,
          fotorStorePurchaseProMask);
    }
    // Converts the numeric id into its resource name for the message. If several views are absent,
    // only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
