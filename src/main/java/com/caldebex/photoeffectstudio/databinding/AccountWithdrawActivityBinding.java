/*
 * Inflates the account_withdraw_activity layout, or wraps a view already inflated from it, and
 * exposes six required child views as public final fields under a NestedScrollView root. Both
 * inflate overloads end in bind. bind looks up each child by resource id in a fixed order, then
 * either builds the binding in a single constructor call or throws on the first id it cannot find.
 * Nothing changes after construction; every field is set once.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorEditText;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AccountWithdrawActivityBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a NestedScrollView rather
   * than a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FotorTextView accountBankAccount;

  @NonNull
  public final FotorTextButton withDrawApplyBtn;

  @NonNull
  public final FotorEditText withdrawAmount;

  @NonNull
  public final FotorTextView withdrawAmountDes;

  @NonNull
  public final FotorTextView withdrawAmountError;

  @NonNull
  public final LinearLayout withdrawContent;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private AccountWithdrawActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull FotorTextView accountBankAccount, @NonNull FotorTextButton withDrawApplyBtn,
      @NonNull FotorEditText withdrawAmount, @NonNull FotorTextView withdrawAmountDes,
      @NonNull FotorTextView withdrawAmountError, @NonNull LinearLayout withdrawContent) {
    this.rootView = rootView;
    this.accountBankAccount = accountBankAccount;
    this.withDrawApplyBtn = withDrawApplyBtn;
    this.withdrawAmount = withdrawAmount;
    this.withdrawAmountDes = withdrawAmountDes;
    this.withdrawAmountError = withdrawAmountError;
    this.withdrawContent = withdrawContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountWithdrawActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static AccountWithdrawActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the addView below is the only attach
    // step. The returned root is then the layout's own root and not parent.
    View root = inflater.inflate(R.layout.account_withdraw_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountWithdrawActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw below, with id still holding the failed lookup.
    // Lookups after the first miss never run.
    missingId: {
      id = R.id.account_bank_account;
      FotorTextView accountBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (accountBankAccount == null) {
        break missingId;
      }

      id = R.id.with_draw_apply_btn;
      FotorTextButton withDrawApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (withDrawApplyBtn == null) {
        break missingId;
      }

      id = R.id.withdraw_amount;
      FotorEditText withdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmount == null) {
        break missingId;
      }

      id = R.id.withdraw_amount_des;
      FotorTextView withdrawAmountDes = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmountDes == null) {
        break missingId;
      }

      id = R.id.withdraw_amount_error;
      FotorTextView withdrawAmountError = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmountError == null) {
        break missingId;
      }

      id = R.id.withdraw_content;
      LinearLayout withdrawContent = ViewBindings.findChildViewById(rootView, id);
      if (withdrawContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView.
      return new AccountWithdrawActivityBinding((NestedScrollView) rootView, accountBankAccount,
          withDrawApplyBtn, withdrawAmount, withdrawAmountDes, withdrawAmountError,
          withdrawContent);
    }
    // Example: if withdraw_amount is absent, the first two lookups succeed and id stays
    // R.id.withdraw_amount. getResourceName then turns it into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
