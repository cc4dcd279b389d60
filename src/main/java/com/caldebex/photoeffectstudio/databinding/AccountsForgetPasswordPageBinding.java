/*
 * Wraps the accounts_forget_password_page layout: a LinearLayout root holding five required views.
 * Two of those views are library widgets and three are plain EditText or TextView. inflate
 * produces the root and delegates to bind, which finds each child by id in a fixed order. A
 * missing child makes bind throw, naming that id; otherwise it returns the binding.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AccountsForgetPasswordPageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView accountsForgetPwdContent;

  @NonNull
  public final EditText accountsForgetPwdEmail;

  @NonNull
  public final TextView accountsForgetPwdResetBtn;

  @NonNull
  public final FotorTextView accountsForgetPwdTitle;

  @NonNull
  public final TextView hintAddress;

  /**
   * Reachable only from bind, which guarantees every view argument is non-null.
   */
  private AccountsForgetPasswordPageBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView accountsForgetPwdContent, @NonNull EditText accountsForgetPwdEmail,
      @NonNull TextView accountsForgetPwdResetBtn, @NonNull FotorTextView accountsForgetPwdTitle,
      @NonNull TextView hintAddress) {
    this.rootView = rootView;
    this.accountsForgetPwdContent = accountsForgetPwdContent;
    this.accountsForgetPwdEmail = accountsForgetPwdEmail;
    this.accountsForgetPwdResetBtn = accountsForgetPwdResetBtn;
    this.accountsForgetPwdTitle = accountsForgetPwdTitle;
    this.hintAddress = hintAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsForgetPasswordPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is then invoked on it.
   */
  @NonNull
  public static AccountsForgetPasswordPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root detached, so the result is the layout root, and attaching
    // stays with the explicit addView.
    View root = inflater.inflate(R.layout.accounts_forget_password_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsForgetPasswordPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the id that was not
    // found.
    missingId: {
      id = R.id.accounts_forget_pwd_content;
      FotorTextView accountsForgetPwdContent = ViewBindings.findChildViewById(rootView, id);
      if (accountsForgetPwdContent == null) {
        break missingId;
      }

      id = R.id.accounts_forget_pwd_email;
      EditText accountsForgetPwdEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountsForgetPwdEmail == null) {
        break missingId;
      }

      id = R.id.accounts_forget_pwd_reset_btn;
      TextView accountsForgetPwdResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountsForgetPwdResetBtn == null) {
        break missingId;
      }

      id = R.id.accounts_forget_pwd_title;
      FotorTextView accountsForgetPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountsForgetPwdTitle == null) {
        break missingId;
      }

      id = R.id.hintAddress;
      TextView hintAddress = ViewBindings.findChildViewById(rootView, id);
      if (hintAddress == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new AccountsForgetPasswordPageBinding((LinearLayout) rootView,
          accountsForgetPwdContent, accountsForgetPwdEmail, accountsForgetPwdResetBtn,
          accountsForgetPwdTitle, hintAddress);
    }
    // Example: if hintAddress is the only missing view, the first four lookups succeed, the fifth
    // breaks out, and the exception text names hintAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
