/*
 * Wraps the common list item layout, holding its FrameLayout root and five typed child views. The
 * two inflate overloads inflate the layout and pass the root to bind. bind can also be called
 * alone on a view that already has this layout. bind looks up the children in a fixed order and
 * throws on the first missing id, so every field of a returned instance is non-null.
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

public final class FotorStoreListCommonItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. Holding it as FrameLayout relies on the cast in bind, which throws
   * ClassCastException if the layout root is of another type.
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

  private FotorStoreListCommonItemBinding(@NonNull FrameLayout rootView,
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
  public static FotorStoreListCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStoreListCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, because inflate with attach true returns
    // the parent rather than the new root. The parent, if given, is used only to build matching
    // layout params.
    View root = inflater.inflate(R.layout.fotor_store_list_common_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStoreListCommonItemBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block. id still holds that lookup's id,
    // which the code below reports.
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

      // Reached only when all five lookups succeed.
      return new FotorStoreListCommonItemBinding((FrameLayout) rootView, fotorStorePkgName,
          fotorStorePkgNew, fotorStorePkgPreview, fotorStorePurchaseButton,
          fotorStorePurchaseProMask);
    }
    // With more than one view absent, the message names only the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
