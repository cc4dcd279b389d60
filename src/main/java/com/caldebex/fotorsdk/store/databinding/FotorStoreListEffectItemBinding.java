/*
 * Wraps the effect list item layout, keeping the FrameLayout root and five typed child views.
 * Callers use inflate to create the view tree and bind it, or call bind on an existing view with
 * this layout. bind fetches each child by id in a set order and throws a NullPointerException
 * naming the first id it cannot find, so an instance is never built partly filled.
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

public final class FotorStoreListEffectItemBinding implements ViewBinding {
  /**
   * getRoot returns this. Because bind casts to FrameLayout, a root of any other type ends in
   * ClassCastException.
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

  private FotorStoreListEffectItemBinding(@NonNull FrameLayout rootView,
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
  public static FotorStoreListEffectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStoreListEffectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root and not the parent.
    // Attaching is then done by hand with addView, which needs a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.fotor_store_list_effect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStoreListEffectItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break from this labeled block leaves id pointing
    // at the missing view.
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

      return new FotorStoreListEffectItemBinding((FrameLayout) rootView, fotorStorePkgName,
          fotorStorePkgNew, fotorStorePkgPreview, fotorStorePurchaseButton,
          fotorStorePurchaseProMask);
    }
    // The resource name turns a bare integer into a readable id. Only the first missing view in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
