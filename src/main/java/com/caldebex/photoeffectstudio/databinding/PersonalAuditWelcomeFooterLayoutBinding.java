/*
 * Gives typed access to layout personal_audit_welcome_footer_layout: an apply button, a
 * FlexboxLayout container and three CardViews under a LinearLayout root. inflate builds the tree,
 * optionally attaches it by hand, and passes the root to bind. bind looks up the five children in
 * declaration order and throws at the first missing one, naming its id. The constructor is
 * private, so every holder comes from bind with all fields non-null.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;
import com.google.android.flexbox.FlexboxLayout;

public final class PersonalAuditWelcomeFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton btnApply;

  @NonNull
  public final FlexboxLayout fblContestContainer;

  @NonNull
  public final CardView flProfit;

  @NonNull
  public final CardView flRight;

  @NonNull
  public final CardView flSellReq;

  private PersonalAuditWelcomeFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton btnApply, @NonNull FlexboxLayout fblContestContainer,
      @NonNull CardView flProfit, @NonNull CardView flRight, @NonNull CardView flSellReq) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.fblContestContainer = fblContestContainer;
    this.flProfit = flProfit;
    this.flRight = flRight;
    this.flSellReq = flSellReq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAuditWelcomeFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAuditWelcomeFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot is false so the inflater returns
    // this layout's root rather than the parent, as bind requires.
    View root = inflater.inflate(R.layout.personal_audit_welcome_footer_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAuditWelcomeFooterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_apply;
      FotorTextButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.fbl_contest_container;
      FlexboxLayout fblContestContainer = ViewBindings.findChildViewById(rootView, id);
      if (fblContestContainer == null) {
        break missingId;
      }

      id = R.id.fl_profit;
      // The three CardView lookups each infer their class from the assignment, so a view of
      // another type under one of these ids throws ClassCastException, not the missing-view error.
      CardView flProfit = ViewBindings.findChildViewById(rootView, id);
      if (flProfit == null) {
        break missingId;
      }

      id = R.id.fl_right;
      CardView flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.fl_sell_req;
      CardView flSellReq = ViewBindings.findChildViewById(rootView, id);
      if (flSellReq == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot's return type, or this cast throws
      // ClassCastException.
      return new PersonalAuditWelcomeFooterLayoutBinding((LinearLayout) rootView, btnApply,
          fblContestContainer, flProfit, flRight, flSellReq);
    }
    // id holds the first id that failed. For example, a layout lacking fl_right but having the
    // three views before it reports fl_right and never checks fl_sell_req.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
