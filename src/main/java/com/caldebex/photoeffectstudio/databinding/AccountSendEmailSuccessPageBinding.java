/*
 * Gives typed access to the account_send_email_success_page layout, whose LinearLayout root holds
 * a FotorButton and a FotorTextView. inflate builds the tree and passes it to bind, which finds
 * the two children by id, throws on the first one missing, and reuses the root itself as
 * layoutLoginSucceed.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AccountSendEmailSuccessPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorButton btnOk;

  @NonNull
  public final FotorTextView forgetDes;

  @NonNull
  public final LinearLayout layoutLoginSucceed;

  private AccountSendEmailSuccessPageBinding(@NonNull LinearLayout rootView,
      @NonNull FotorButton btnOk, @NonNull FotorTextView forgetDes,
      @NonNull LinearLayout layoutLoginSucceed) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.forgetDes = forgetDes;
    this.layoutLoginSucceed = layoutLoginSucceed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSendEmailSuccessPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; either way the returned binding wraps the
   * inflated root, not parent.
   */
  @NonNull
  public static AccountSendEmailSuccessPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_send_email_success_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSendEmailSuccessPageBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // id holds the id being searched, so after a break it names the missing view; if btn_ok is
    // absent, forget_des is never looked up.
    missingId: {
      id = R.id.btn_ok;
      FotorButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.forget_des;
      FotorTextView forgetDes = ViewBindings.findChildViewById(rootView, id);
      if (forgetDes == null) {
        break missingId;
      }

      // No lookup here: the root view is used as layoutLoginSucceed, so this field and getRoot()
      // are the same object and it can never be reported missing.
      LinearLayout layoutLoginSucceed = (LinearLayout) rootView;

      return new AccountSendEmailSuccessPageBinding((LinearLayout) rootView, btnOk, forgetDes,
          layoutLoginSucceed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
