/*
 * Binds the login piece layout, which groups a policy agreement checkbox, two sign-up image views
 * and a terms link, and exposes each of them as a typed field. Callers inflate through inflate,
 * optionally attaching to a parent, or pass an existing view to bind. Both paths reach bind, which
 * finds the four children in order and throws, naming the first absent one. The root must be a
 * LinearLayout.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class LoginFbWxPieceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are set once in the constructor and point at views inside the root; they are non-null
   * because bind returns only after every lookup succeeds.
   */
  @NonNull
  public final CheckBox accountsAgreePolicy;

  @NonNull
  public final ImageView accountsSignUpWithFacebook;

  @NonNull
  public final ImageView accountsSignUpWithGoogle;

  @NonNull
  public final FotorTextView loginTermsOfServiceLink;

  private LoginFbWxPieceBinding(@NonNull LinearLayout rootView, @NonNull CheckBox accountsAgreePolicy,
      @NonNull ImageView accountsSignUpWithFacebook, @NonNull ImageView accountsSignUpWithGoogle,
      @NonNull FotorTextView loginTermsOfServiceLink) {
    this.rootView = rootView;
    this.accountsAgreePolicy = accountsAgreePolicy;
    this.accountsSignUpWithFacebook = accountsSignUpWithFacebook;
    this.accountsSignUpWithGoogle = accountsSignUpWithGoogle;
    this.loginTermsOfServiceLink = loginTermsOfServiceLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFbWxPieceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFbWxPieceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root; attachToParent
    // then adds it explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_fb_wx_piece, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFbWxPieceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both the checkbox and the terms link are missing, the
    // exception names the checkbox ID because the first break wins.
    missingId: {
      id = R.id.accounts_agree_policy;
      CheckBox accountsAgreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (accountsAgreePolicy == null) {
        break missingId;
      }

      id = R.id.accounts_sign_up_with_facebook;
      ImageView accountsSignUpWithFacebook = ViewBindings.findChildViewById(rootView, id);
      if (accountsSignUpWithFacebook == null) {
        break missingId;
      }

      id = R.id.accounts_sign_up_with_google;
      ImageView accountsSignUpWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (accountsSignUpWithGoogle == null) {
        break missingId;
      }

      id = R.id.login_terms_of_service_link;
      FotorTextView loginTermsOfServiceLink = ViewBindings.findChildViewById(rootView, id);
      if (loginTermsOfServiceLink == null) {
        break missingId;
      }

      return new LoginFbWxPieceBinding((LinearLayout) rootView, accountsAgreePolicy,
          accountsSignUpWithFacebook, accountsSignUpWithGoogle, loginTermsOfServiceLink);
    }
    // Reached only through a break, when id still holds the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
