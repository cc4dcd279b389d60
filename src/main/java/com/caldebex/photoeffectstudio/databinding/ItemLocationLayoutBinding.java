/*
 * Gives typed access to the views of the item_location_layout layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes its root to bind. bind looks up three child
 * ids in order and builds the binding only if all are found; otherwise it throws with the missing
 * id's name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ItemLocationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FotorTextView addressDescTv;

  @NonNull
  public final FotorTextView addressNameTv;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View fotorFakeElevationDivider;

  /**
   * Not found by id: bind casts the root into this field, so it is the same instance that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout llImageInfo;

  private ItemLocationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FotorTextView addressDescTv, @NonNull FotorTextView addressNameTv,
      @NonNull View fotorFakeElevationDivider, @NonNull RelativeLayout llImageInfo) {
    this.rootView = rootView;
    this.addressDescTv = addressDescTv;
    this.addressNameTv = addressNameTv;
    this.fotorFakeElevationDivider = fotorFakeElevationDivider;
    this.llImageInfo = llImageInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the new root, not the parent, is returned and bound.
    // Attaching, if asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = R.id.address_desc_tv;
      FotorTextView addressDescTv = ViewBindings.findChildViewById(rootView, id);
      if (addressDescTv == null) {
        break missingId;
      }

      id = R.id.address_name_tv;
      FotorTextView addressNameTv = ViewBindings.findChildViewById(rootView, id);
      if (addressNameTv == null) {
        break missingId;
      }

      id = R.id.fotor_fake_elevation_divider;
      View fotorFakeElevationDivider = ViewBindings.findChildViewById(rootView, id);
      if (fotorFakeElevationDivider == null) {
        break missingId;
      }

      // This step has no lookup and cannot break. If the root is not a RelativeLayout, the cast
      // throws ClassCastException.
      RelativeLayout llImageInfo = (RelativeLayout) rootView;

      return new ItemLocationLayoutBinding((RelativeLayout) rootView, addressDescTv, addressNameTv,
          fotorFakeElevationDivider, llImageInfo);
    }
    // getResourceName turns the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
