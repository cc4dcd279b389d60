/*
 * Binds the activty_test_v1 layout, a LinearLayout holding eight image views in two groups of
 * four, named select and vip. bind resolves the ids in the order select 1, 2, 3, off, then vip 1,
 * 2, 3, off, and stops at the first one missing. An error message therefore names the earliest
 * absent view in that sequence. When all eight are present it builds an immutable holder, and it
 * sets no images or selection state itself; that is left to the code that reads the public fields.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class ActivtyTestV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All eight fields are ImageView and none can be null once a binding exists, because bind throws
   * before construction if any lookup fails.
   */
  @NonNull
  public final ImageView ivSelect1;

  @NonNull
  public final ImageView ivSelect2;

  @NonNull
  public final ImageView ivSelect3;

  @NonNull
  public final ImageView ivSelectOff;

  @NonNull
  public final ImageView ivVip1;

  @NonNull
  public final ImageView ivVip2;

  @NonNull
  public final ImageView ivVip3;

  @NonNull
  public final ImageView ivVipOff;

  private ActivtyTestV1Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect1,
      @NonNull ImageView ivSelect2, @NonNull ImageView ivSelect3, @NonNull ImageView ivSelectOff,
      @NonNull ImageView ivVip1, @NonNull ImageView ivVip2, @NonNull ImageView ivVip3,
      @NonNull ImageView ivVipOff) {
    this.rootView = rootView;
    this.ivSelect1 = ivSelect1;
    this.ivSelect2 = ivSelect2;
    this.ivSelect3 = ivSelect3;
    this.ivSelectOff = ivSelectOff;
    this.ivVip1 = ivVip1;
    this.ivVip2 = ivVip2;
    this.ivVip3 = ivVip3;
    this.ivVipOff = ivVipOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtyTestV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtyTestV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while inflating detached lets the layout params fit the parent's type,
    // and addView below then attaches without inflate returning the parent.
    View root = inflater.inflate(R.layout.activty_test_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtyTestV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: a layout missing iv_select_3 and iv_vip_2 fails at iv_select_3, since the eight
    // checks run in a fixed order and the first break wins.
    missingId: {
      id = R.id.iv_select_1;
      ImageView ivSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect1 == null) {
        break missingId;
      }

      id = R.id.iv_select_2;
      ImageView ivSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect2 == null) {
        break missingId;
      }

      id = R.id.iv_select_3;
      ImageView ivSelect3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect3 == null) {
        break missingId;
      }

      id = R.id.iv_select_off;
      ImageView ivSelectOff = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectOff == null) {
        break missingId;
      }

      id = R.id.iv_vip_1;
      ImageView ivVip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip1 == null) {
        break missingId;
      }

      id = R.id.iv_vip_2;
      ImageView ivVip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip2 == null) {
        break missingId;
      }

      id = R.id.iv_vip_3;
      ImageView ivVip3 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip3 == null) {
        break missingId;
      }

      id = R.id.iv_vip_off;
      ImageView ivVipOff = ViewBindings.findChildViewById(rootView, id);
      if (ivVipOff == null) {
        break missingId;
      }

      // The LinearLayout cast is done only after all eight lookups pass.
      return new ActivtyTestV1Binding((LinearLayout) rootView, ivSelect1, ivSelect2, ivSelect3,
          ivSelectOff, ivVip1, ivVip2, ivVip3, ivVipOff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used to report a required child that is absent, even though the root
    // itself is not null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
