/*
 * Binds edit_picture_footer_sell_failure_layout: a LinearLayout root and four required children,
 * which are a SwitchCompat, two FotorTextViews and a nested LinearLayout. inflate builds the view
 * tree and passes it to bind, which looks up each child by ID. bind either returns a fully
 * populated instance or throws before one exists, so every public field is non-null once a binding
 * is obtained.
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

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class EditPictureFooterSellFailureLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat picSaleSwitch;

  @NonNull
  public final FotorTextView sellStatusCloseDesView;

  @NonNull
  public final LinearLayout statusReviewFailure;

  @NonNull
  public final FotorTextView viewStatusRuleBtn;

  private EditPictureFooterSellFailureLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat picSaleSwitch, @NonNull FotorTextView sellStatusCloseDesView,
      @NonNull LinearLayout statusReviewFailure, @NonNull FotorTextView viewStatusRuleBtn) {
    this.rootView = rootView;
    this.picSaleSwitch = picSaleSwitch;
    this.sellStatusCloseDesView = sellStatusCloseDesView;
    this.statusReviewFailure = statusReviewFailure;
    this.viewStatusRuleBtn = viewStatusRuleBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPictureFooterSellFailureLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPictureFooterSellFailureLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root rather than parent.
    // Setting attachToParent to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.edit_picture_footer_sell_failure_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPictureFooterSellFailureLayoutBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, id holds its ID for the error message.
    int id;
    // Each break leaves the labeled block with id still naming the view just sought. Only a run
    // that passes all four lookups reaches the return.
    missingId: {
      id = R.id.pic_sale_switch;
      // findChildViewById searches the children of rootView and their subtrees, so a matching view
      // may sit deeper than a direct child.
      SwitchCompat picSaleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (picSaleSwitch == null) {
        break missingId;
      }

      id = R.id.sell_status_close_des_view;
      FotorTextView sellStatusCloseDesView = ViewBindings.findChildViewById(rootView, id);
      if (sellStatusCloseDesView == null) {
        break missingId;
      }

      id = R.id.status_review_failure;
      LinearLayout statusReviewFailure = ViewBindings.findChildViewById(rootView, id);
      if (statusReviewFailure == null) {
        break missingId;
      }

      id = R.id.view_status_rule_btn;
      FotorTextView viewStatusRuleBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusRuleBtn == null) {
        break missingId;
      }

      return new EditPictureFooterSellFailureLayoutBinding((LinearLayout) rootView, picSaleSwitch,
          sellStatusCloseDesView, statusReviewFailure, viewStatusRuleBtn);
    }
    // For example, if only sell_status_close_des_view is absent, id holds
    // R.id.sell_status_close_des_view here and the message carries its full resource name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
