/*
 * Binds the top operation panel of a store detail page, a RelativeLayout root holding a divider
 * View, name and description FotorTextViews and a PurchaseButton. bind checks the four children in
 * the order divider, description, name, purchase, and returns a binding only when all are present.
 * The first missing child is named in a NullPointerException. Both inflate overloads inflate the
 * layout detached, hand its root to bind, and attach it to parent afterward if asked.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.widget.PurchaseButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorStoreDetailTopCommonOperationPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fotorStoreDetailDivider;

  @NonNull
  public final FotorTextView fotorStoreDetailsTopCommonPkgDescription;

  @NonNull
  public final FotorTextView fotorStoreDetailsTopCommonPkgName;

  @NonNull
  public final PurchaseButton fotorStoreDetailsTopCommonPurchase;

  private FotorStoreDetailTopCommonOperationPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull View fotorStoreDetailDivider,
      @NonNull FotorTextView fotorStoreDetailsTopCommonPkgDescription,
      @NonNull FotorTextView fotorStoreDetailsTopCommonPkgName,
      @NonNull PurchaseButton fotorStoreDetailsTopCommonPurchase) {
    this.rootView = rootView;
    this.fotorStoreDetailDivider = fotorStoreDetailDivider;
    this.fotorStoreDetailsTopCommonPkgDescription = fotorStoreDetailsTopCommonPkgDescription;
    this.fotorStoreDetailsTopCommonPkgName = fotorStoreDetailsTopCommonPkgName;
    this.fotorStoreDetailsTopCommonPurchase = fotorStoreDetailsTopCommonPurchase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStoreDetailTopCommonOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStoreDetailTopCommonOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root, not the parent,
    // which bind needs as its argument. When attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.fotor_store_detail_top_common_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStoreDetailTopCommonOperationPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fotor_store_detail_divider;
      // The divider is held as a plain View, so a view of any type with this ID satisfies the
      // lookup.
      View fotorStoreDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreDetailDivider == null) {
        break missingId;
      }

      id = R.id.fotor_store_details_top_common_pkg_description;
      // The description is looked up before the name, so if both are missing the error names the
      // description's ID.
      FotorTextView fotorStoreDetailsTopCommonPkgDescription = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreDetailsTopCommonPkgDescription == null) {
        break missingId;
      }

      id = R.id.fotor_store_details_top_common_pkg_name;
      FotorTextView fotorStoreDetailsTopCommonPkgName = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreDetailsTopCommonPkgName == null) {
        break missingId;
      }

      id = R.id.fotor_store_details_top_common_purchase;
      // The generic lookup result is cast to PurchaseButton on assignment, so a view of another
      // type with this ID fails here with ClassCastException rather than reaching the null check.
      PurchaseButton fotorStoreDetailsTopCommonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreDetailsTopCommonPurchase == null) {
        break missingId;
      }

      // The constructor arguments follow the same order as the lookups.
      return new FotorStoreDetailTopCommonOperationPanelBinding((RelativeLayout) rootView,
          fotorStoreDetailDivider, fotorStoreDetailsTopCommonPkgDescription,
          fotorStoreDetailsTopCommonPkgName, fotorStoreDetailsTopCommonPurchase);
    }
    // Resolves the integer ID left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
