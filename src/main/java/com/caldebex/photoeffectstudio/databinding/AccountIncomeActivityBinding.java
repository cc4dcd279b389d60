/*
 * Binds the account income screen layout. Its FrameLayout root holds two money text views, three
 * FrameLayout button containers, a RelativeLayout container and a text button. Both inflate
 * overloads end in bind, which resolves the seven children by id in field order. bind either
 * returns a binding holding them all or throws naming the first missing id. Nothing here sets text
 * or listeners; the binding only holds references and the caller fills the views.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorLineZoomTextView;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public final class AccountIncomeActivityBinding implements ViewBinding {
  /**
   * Root returned by getRoot; every public field is a view found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorLineZoomTextView allMoneyText;

  /**
   * The three fields named as buttons are FrameLayout containers, not Button widgets, so click
   * handling has to be set on the layouts themselves.
   */
  @NonNull
  public final FrameLayout bindAccountBtn;

  @NonNull
  public final RelativeLayout incomeContainer;

  @NonNull
  public final FotorTextButton incomeDetailDesBtn;

  @NonNull
  public final FotorLineZoomTextView lastMoneyText;

  @NonNull
  public final FrameLayout revenueRecordBtn;

  @NonNull
  public final FrameLayout withdrawBtn;

  private AccountIncomeActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FotorLineZoomTextView allMoneyText, @NonNull FrameLayout bindAccountBtn,
      @NonNull RelativeLayout incomeContainer, @NonNull FotorTextButton incomeDetailDesBtn,
      @NonNull FotorLineZoomTextView lastMoneyText, @NonNull FrameLayout revenueRecordBtn,
      @NonNull FrameLayout withdrawBtn) {
    this.rootView = rootView;
    this.allMoneyText = allMoneyText;
    this.bindAccountBtn = bindAccountBtn;
    this.incomeContainer = incomeContainer;
    this.incomeDetailDesBtn = incomeDetailDesBtn;
    this.lastMoneyText = lastMoneyText;
    this.revenueRecordBtn = revenueRecordBtn;
    this.withdrawBtn = withdrawBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountIncomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountIncomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout parameters; with attachToParent true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.account_income_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountIncomeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, from all_money_text to withdraw_btn, and the first null breaks
    // out with id still set to that view. So if revenue_record_btn and withdraw_btn are both
    // missing, only revenue_record_btn is reported.
    missingId: {
      id = R.id.all_money_text;
      FotorLineZoomTextView allMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (allMoneyText == null) {
        break missingId;
      }

      id = R.id.bind_account_btn;
      FrameLayout bindAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountBtn == null) {
        break missingId;
      }

      id = R.id.income_container;
      RelativeLayout incomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (incomeContainer == null) {
        break missingId;
      }

      id = R.id.income_detail_des_btn;
      FotorTextButton incomeDetailDesBtn = ViewBindings.findChildViewById(rootView, id);
      if (incomeDetailDesBtn == null) {
        break missingId;
      }

      id = R.id.last_money_text;
      FotorLineZoomTextView lastMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (lastMoneyText == null) {
        break missingId;
      }

      id = R.id.revenue_record_btn;
      FrameLayout revenueRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (revenueRecordBtn == null) {
        break missingId;
      }

      id = R.id.withdraw_btn;
      FrameLayout withdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (withdrawBtn == null) {
        break missingId;
      }

      // A root other than a FrameLayout fails this cast.
      return new AccountIncomeActivityBinding((FrameLayout) rootView, allMoneyText, bindAccountBtn,
          incomeContainer, incomeDetailDesBtn, lastMoneyText, revenueRecordBtn, withdrawBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
