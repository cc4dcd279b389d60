/*
 * Gives typed access to the account_sign_up_page layout: a NestedScrollView root with nine
 * required children, which are two LinearLayouts, two FotorAnimHintEditTextViews, four
 * FotorTextViews and one FotorTextButton. The inflate overloads build the tree and hand its root
 * to bind, which resolves each child id in order and throws on the first one missing. A
 * constructed binding therefore has every field non-null, and all fields are final.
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

import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AccountSignUpPageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as LinearLayout despite the name; the view with id account_login_btn must be a
   * LinearLayout, or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout accountLoginBtn;

  @NonNull
  public final LinearLayout accountLoginContainer;

  @NonNull
  public final FotorAnimHintEditTextView accountLoginEmail;

  @NonNull
  public final FotorAnimHintEditTextView accountLoginPassword;

  /**
   * Bound to id account_signup__btn, used exactly as it appears in R.
   */
  @NonNull
  public final FotorTextView accountSignupBtn;

  @NonNull
  public final FotorTextView accountText1;

  @NonNull
  public final FotorTextView accountText2;

  @NonNull
  public final FotorTextButton btnLoginSignUp;

  @NonNull
  public final FotorTextView tvForgetPassword;

  /**
   * Private; only bind calls it, after every view was found.
   */
  private AccountSignUpPageBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout accountLoginBtn, @NonNull LinearLayout accountLoginContainer,
      @NonNull FotorAnimHintEditTextView accountLoginEmail,
      @NonNull FotorAnimHintEditTextView accountLoginPassword,
      @NonNull FotorTextView accountSignupBtn, @NonNull FotorTextView accountText1,
      @NonNull FotorTextView accountText2, @NonNull FotorTextButton btnLoginSignUp,
      @NonNull FotorTextView tvForgetPassword) {
    this.rootView = rootView;
    this.accountLoginBtn = accountLoginBtn;
    this.accountLoginContainer = accountLoginContainer;
    this.accountLoginEmail = accountLoginEmail;
    this.accountLoginPassword = accountLoginPassword;
    this.accountSignupBtn = accountSignupBtn;
    this.accountText1 = accountText1;
    this.accountText2 = accountText2;
    this.btnLoginSignUp = btnLoginSignUp;
    this.tvForgetPassword = tvForgetPassword;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout params on the XML root are dropped and
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static AccountSignUpPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true; inflating against parent but attaching by
   * hand makes the inflater return the new root, which bind needs.
   */
  @NonNull
  public static AccountSignUpPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_sign_up_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView from this layout, or the cast in the return statement
   * throws ClassCastException.
   */
  @NonNull
  public static AccountSignUpPageBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view. Ids mix
    // snake_case and camelCase, as in account_text_2 and btnLoginSignUp, and are used exactly as
    // generated in R. If btnLoginSignUp is absent, seven lookups succeed and tvForgetPassword is
    // never tried.
    missingId: {
      id = R.id.account_login_btn;
      LinearLayout accountLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginBtn == null) {
        break missingId;
      }

      id = R.id.account_login_container;
      LinearLayout accountLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginContainer == null) {
        break missingId;
      }

      id = R.id.account_login_email;
      FotorAnimHintEditTextView accountLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginEmail == null) {
        break missingId;
      }

      id = R.id.account_login_password;
      FotorAnimHintEditTextView accountLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginPassword == null) {
        break missingId;
      }

      id = R.id.account_signup__btn;
      FotorTextView accountSignupBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountSignupBtn == null) {
        break missingId;
      }

      id = R.id.account_text_1;
      FotorTextView accountText1 = ViewBindings.findChildViewById(rootView, id);
      if (accountText1 == null) {
        break missingId;
      }

      id = R.id.account_text_2;
      FotorTextView accountText2 = ViewBindings.findChildViewById(rootView, id);
      if (accountText2 == null) {
        break missingId;
      }

      id = R.id.btnLoginSignUp;
      FotorTextButton btnLoginSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginSignUp == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      FotorTextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      return new AccountSignUpPageBinding((NestedScrollView) rootView, accountLoginBtn,
          accountLoginContainer, accountLoginEmail, accountLoginPassword, accountSignupBtn,
          accountText1, accountText2, btnLoginSignUp, tvForgetPassword);
    }
    // The message ends with the package:id/entry name of the missing view, for example
    // id/btnLoginSignUp in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
