/*
 * Gives typed access to the views of the account_record_withdraw_layout resource: a
 * NestedScrollView root with ten required children, which are seven FotorTextViews, one
 * FotorLineZoomTextView, one ImageView and one RelativeLayout. The inflate overloads build the
 * tree from that layout and hand the root to bind; bind can also be called on an existing tree.
 * bind resolves each id in order and throws on the first one missing, so a constructed binding
 * never holds a null field.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorLineZoomTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AccountRecordWithdrawLayoutBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the narrower NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FotorTextView moneyTitleView;

  @NonNull
  public final ImageView withdrawAccountIcon;

  @NonNull
  public final FotorTextView withdrawAccountView;

  @NonNull
  public final FotorTextView withdrawCreateTimeView;

  @NonNull
  public final FotorTextView withdrawFailure;

  @NonNull
  public final RelativeLayout withdrawFailureContainer;

  @NonNull
  public final FotorTextView withdrawMoneyStatus;

  /**
   * The only field typed FotorLineZoomTextView; the view with id withdraw_money_view must be of
   * that type, or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final FotorLineZoomTextView withdrawMoneyView;

  @NonNull
  public final FotorTextView withdrawOrderIdView;

  @NonNull
  public final FotorTextView withdrawPlatformView;

  /**
   * Private constructor used only by bind after every view has been found; stores each argument
   * unchanged.
   */
  private AccountRecordWithdrawLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull FotorTextView moneyTitleView, @NonNull ImageView withdrawAccountIcon,
      @NonNull FotorTextView withdrawAccountView, @NonNull FotorTextView withdrawCreateTimeView,
      @NonNull FotorTextView withdrawFailure,
      @NonNull RelativeLayout withdrawFailureContainer, @NonNull FotorTextView withdrawMoneyStatus,
      @NonNull FotorLineZoomTextView withdrawMoneyView,
      @NonNull FotorTextView withdrawOrderIdView, @NonNull FotorTextView withdrawPlatformView) {
    this.rootView = rootView;
    this.moneyTitleView = moneyTitleView;
    this.withdrawAccountIcon = withdrawAccountIcon;
    this.withdrawAccountView = withdrawAccountView;
    this.withdrawCreateTimeView = withdrawCreateTimeView;
    this.withdrawFailure = withdrawFailure;
    this.withdrawFailureContainer = withdrawFailureContainer;
    this.withdrawMoneyStatus = withdrawMoneyStatus;
    this.withdrawMoneyView = withdrawMoneyView;
    this.withdrawOrderIdView = withdrawOrderIdView;
    this.withdrawPlatformView = withdrawPlatformView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent, so layout params on the XML root are dropped and the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static AccountRecordWithdrawLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it.
   */
  @NonNull
  public static AccountRecordWithdrawLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the new root itself, with layout params
    // generated from parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.account_record_withdraw_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView inflated from this layout; otherwise the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static AccountRecordWithdrawLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out of this
    // block, id still names that view. With withdraw_failure absent, for example, four lookups
    // succeed, the fifth fails and the last five are skipped.
    missingId: {
      id = R.id.money_title_view;
      FotorTextView moneyTitleView = ViewBindings.findChildViewById(rootView, id);
      if (moneyTitleView == null) {
        break missingId;
      }

      id = R.id.withdraw_account_icon;
      ImageView withdrawAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAccountIcon == null) {
        break missingId;
      }

      id = R.id.withdraw_account_view;
      FotorTextView withdrawAccountView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAccountView == null) {
        break missingId;
      }

      id = R.id.withdraw_create_time_view;
      FotorTextView withdrawCreateTimeView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawCreateTimeView == null) {
        break missingId;
      }

      id = R.id.withdraw_failure;
      FotorTextView withdrawFailure = ViewBindings.findChildViewById(rootView, id);
      if (withdrawFailure == null) {
        break missingId;
      }

      id = R.id.withdraw_failure_container;
      RelativeLayout withdrawFailureContainer = ViewBindings.findChildViewById(rootView, id);
      if (withdrawFailureContainer == null) {
        break missingId;
      }

      id = R.id.withdraw_money_status;
      FotorTextView withdrawMoneyStatus = ViewBindings.findChildViewById(rootView, id);
      if (withdrawMoneyStatus == null) {
        break missingId;
      }

      id = R.id.withdraw_money_view;
      FotorLineZoomTextView withdrawMoneyView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawMoneyView == null) {
        break missingId;
      }

      id = R.id.withdraw_order_id_view;
      FotorTextView withdrawOrderIdView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawOrderIdView == null) {
        break missingId;
      }

      id = R.id.withdraw_platform_view;
      FotorTextView withdrawPlatformView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawPlatformView == null) {
        break missingId;
      }

      // Reached only when all ten views were found.
      return new AccountRecordWithdrawLayoutBinding((NestedScrollView) rootView, moneyTitleView,
          withdrawAccountIcon, withdrawAccountView, withdrawCreateTimeView, withdrawFailure,
          withdrawFailureContainer, withdrawMoneyStatus, withdrawMoneyView, withdrawOrderIdView,
          withdrawPlatformView);
    }
    // Converts the id to its package:id/entry resource name, so the message in the example above
    // would end in id/withdraw_failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
