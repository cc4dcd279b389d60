/*
 * Binds the item_store_product_c layout: a RelativeLayout root with a freeOrginalPrice TextView, a
 * CountDownBuyLayout and a subscribeTag TextView. inflate creates the tree and calls bind, which
 * finds the three children in order and returns them as final fields, or throws naming the first
 * id not found.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.CountDownBuyLayout;

public final class ItemStoreProductCBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView freeOrginalPrice;

  /**
   * Its id is R.id.subscribeLayout in camel case, unlike the snake-case ids beside it, so renaming
   * it in the layout needs the lookup below changed to match.
   */
  @NonNull
  public final CountDownBuyLayout subscribeLayout;

  @NonNull
  public final TextView subscribeTag;

  private ItemStoreProductCBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView freeOrginalPrice, @NonNull CountDownBuyLayout subscribeLayout,
      @NonNull TextView subscribeTag) {
    this.rootView = rootView;
    this.freeOrginalPrice = freeOrginalPrice;
    this.subscribeLayout = subscribeLayout;
    this.subscribeTag = subscribeTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreProductCBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes do not produce LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreProductCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. The addView below attaches when asked and throws
    // a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_store_product_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreProductCBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Order is free_orginal_price, subscribeLayout, subscribe_tag. If only subscribe_tag is
    // absent, the first two lookups succeed and id ends as R.id.subscribe_tag when the block
    // breaks.
    missingId: {
      id = R.id.free_orginal_price;
      TextView freeOrginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (freeOrginalPrice == null) {
        break missingId;
      }

      id = R.id.subscribeLayout;
      CountDownBuyLayout subscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_tag;
      TextView subscribeTag = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTag == null) {
        break missingId;
      }

      // Reached only with all three views found. The cast needs a RelativeLayout root, or it
      // throws ClassCastException.
      return new ItemStoreProductCBinding((RelativeLayout) rootView, freeOrginalPrice,
          subscribeLayout, subscribeTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind never hands out a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
