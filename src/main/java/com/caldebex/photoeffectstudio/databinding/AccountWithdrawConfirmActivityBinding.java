/*
 * Binds the account_withdraw_confirm_activity layout: a FrameLayout root with six required
 * children, including a NestedScrollView container and three FotorLineZoomTextView fields. The
 * inflate overloads hand the inflated root to bind. bind resolves the children one id at a time
 * and either constructs the binding or throws for the first missing id. The fields are final and
 * set only in the private constructor.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorLineZoomTextView;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AccountWithdrawConfirmActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout. The scrolling container is a child here, found
   * through withdrawConfirmContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextView accountWithdrawDes;

  @NonNull
  public final FotorLineZoomTextView currentMoneyView;

  @NonNull
  public final FotorLineZoomTextView settledMoneyView;

  @NonNull
  public final FotorLineZoomTextView toBeSettledView;

  @NonNull
  public final FotorTextButton withDrawBtn;

  @NonNull
  public final NestedScrollView withdrawConfirmContainer;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private AccountWithdrawConfirmActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextView accountWithdrawDes, @NonNull FotorLineZoomTextView currentMoneyView,
      @NonNull FotorLineZoomTextView settledMoneyView, @NonNull FotorLineZoomTextView toBeSettledView,
      @NonNull FotorTextButton withDrawBtn, @NonNull NestedScrollView withdrawConfirmContainer) {
    this.rootView = rootView;
    this.accountWithdrawDes = accountWithdrawDes;
    this.currentMoneyView = currentMoneyView;
    this.settledMoneyView = settledMoneyView;
    this.toBeSettledView = toBeSettledView;
    this.withDrawBtn = withDrawBtn;
    this.withdrawConfirmContainer = withdrawConfirmContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountWithdrawConfirmActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls addView on parent when attachToParent is true, so a null parent is only valid together
   * with false.
   */
  @NonNull
  public static AccountWithdrawConfirmActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With a non-null parent it only derives layout
    // parameters, which keeps attaching to the single addView call.
    View root = inflater.inflate(R.layout.account_withdraw_confirm_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountWithdrawConfirmActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break leaves the block early and skips the constructor. The first missing view wins,
    // and ids after it are not looked up.
    missingId: {
      id = R.id.account_withdraw_des;
      FotorTextView accountWithdrawDes = ViewBindings.findChildViewById(rootView, id);
      if (accountWithdrawDes == null) {
        break missingId;
      }

      id = R.id.current_money_view;
      FotorLineZoomTextView currentMoneyView = ViewBindings.findChildViewById(rootView, id);
      if (currentMoneyView == null) {
        break missingId;
      }

      id = R.id.settled_money_view;
      FotorLineZoomTextView settledMoneyView = ViewBindings.findChildViewById(rootView, id);
      if (settledMoneyView == null) {
        break missingId;
      }

      id = R.id.to_be_settled_view;
      FotorLineZoomTextView toBeSettledView = ViewBindings.findChildViewById(rootView, id);
      if (toBeSettledView == null) {
        break missingId;
      }

      id = R.id.with_draw_btn;
      FotorTextButton withDrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (withDrawBtn == null) {
        break missingId;
      }

      id = R.id.withdraw_confirm_container;
      NestedScrollView withdrawConfirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (withdrawConfirmContainer == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root of the given view is not a FrameLayout.
      return new AccountWithdrawConfirmActivityBinding((FrameLayout) rootView,
          accountWithdrawDes, currentMoneyView, settledMoneyView, toBeSettledView, withDrawBtn,
          withdrawConfirmContainer);
    }
    // Example: when settled_money_view is missing, the first two lookups pass and id ends as
    // R.id.settled_money_view. The message then names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
