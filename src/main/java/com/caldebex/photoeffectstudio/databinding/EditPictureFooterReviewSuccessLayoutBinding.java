/*
 * Binds the edit_picture_footer_review_success_layout layout, which has a single required
 * SwitchCompat under a LinearLayout root. bind checks that one view directly and throws a
 * NullPointerException naming pic_sale_switch if it is absent. The inflate overloads create the
 * tree first and then call bind.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class EditPictureFooterReviewSuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same pic_sale_switch id as the before-review footer binding; each binding searches
   * only under its own root.
   */
  @NonNull
  public final SwitchCompat picSaleSwitch;

  private EditPictureFooterReviewSuccessLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat picSaleSwitch) {
    this.rootView = rootView;
    this.picSaleSwitch = picSaleSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPictureFooterReviewSuccessLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPictureFooterReviewSuccessLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, only provides layout params, and attaching is done by
    // the addView below.
    View root = inflater.inflate(R.layout.edit_picture_footer_review_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPictureFooterReviewSuccessLayoutBinding bind(@NonNull View rootView) {
    SwitchCompat picSaleSwitch = ViewBindings.findChildViewById(rootView, R.id.pic_sale_switch);
    if (picSaleSwitch == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.pic_sale_switch);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new EditPictureFooterReviewSuccessLayoutBinding((LinearLayout) rootView, picSaleSwitch);
  }
}
