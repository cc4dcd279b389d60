/*
 * Binds the detail-page promotion layer, a RelativeLayout root with one FotorTextView for the
 * promotion text. All inflation goes through bind, which finds the text view by ID or throws a
 * NullPointerException naming the missing ID.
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
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorStoreDetailPagePromotionLayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FotorTextView fotorStoreDetailsPromotionTextview;

  private FotorStoreDetailPagePromotionLayerBinding(@NonNull RelativeLayout rootView,
      @NonNull FotorTextView fotorStoreDetailsPromotionTextview) {
    this.rootView = rootView;
    this.fotorStoreDetailsPromotionTextview = fotorStoreDetailsPromotionTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStoreDetailPagePromotionLayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root keeps no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStoreDetailPagePromotionLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the returned root equal to the layout's root rather than the
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_store_detail_page_promotion_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStoreDetailPagePromotionLayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fotor_store_details_promotion_textview;
      // The text view may sit at any depth under the root, since the lookup searches descendants.
      FotorTextView fotorStoreDetailsPromotionTextview = ViewBindings.findChildViewById(rootView, id);
      if (fotorStoreDetailsPromotionTextview == null) {
        break missingId;
      }

      // The cast succeeds only for a RelativeLayout root.
      return new FotorStoreDetailPagePromotionLayerBinding((RelativeLayout) rootView,
          fotorStoreDetailsPromotionTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
