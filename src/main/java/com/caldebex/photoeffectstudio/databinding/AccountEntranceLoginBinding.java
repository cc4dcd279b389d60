/*
 * Gives typed access to the twelve required views of the account_entrance_login layout: two
 * LinearLayouts, a plain View, an ImageView, two EditTexts and six TextViews, all below a
 * LinearLayout root. The inflate overloads create the tree and pass its root to bind. bind
 * resolves each id in the order the fields are declared and builds the binding only when all are
 * present. A missing view stops the lookups early and produces a NullPointerException that names
 * it, so a layout change that drops or renames an id shows up on the first bind rather than at
 * later use.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class AccountEntranceLoginBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot exposes it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loginFacebookLayout;

  @NonNull
  public final LinearLayout loginGoogleLayout;

  /**
   * Held as a plain View, so any view type in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View loginSpaceView;

  @NonNull
  public final ImageView loginTermsCheckButton;

  /**
   * mLoginEtEmail and mLoginEtPass are the only EditText fields in the binding; callers read and
   * set their text through these references.
   */
  @NonNull
  public final EditText mLoginEtEmail;

  @NonNull
  public final EditText mLoginEtPass;

  @NonNull
  public final TextView mLoginHintAddress;

  @NonNull
  public final TextView mLoginHintPass;

  @NonNull
  public final TextView mLoginTermsTextView;

  @NonNull
  public final TextView mLoginTextView;

  @NonNull
  public final TextView mSignUpTextView;

  @NonNull
  public final TextView tvForgetPass;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found.
   */
  private AccountEntranceLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loginFacebookLayout, @NonNull LinearLayout loginGoogleLayout,
      @NonNull View loginSpaceView, @NonNull ImageView loginTermsCheckButton,
      @NonNull EditText mLoginEtEmail, @NonNull EditText mLoginEtPass,
      @NonNull TextView mLoginHintAddress, @NonNull TextView mLoginHintPass,
      @NonNull TextView mLoginTermsTextView, @NonNull TextView mLoginTextView,
      @NonNull TextView mSignUpTextView, @NonNull TextView tvForgetPass) {
    this.rootView = rootView;
    this.loginFacebookLayout = loginFacebookLayout;
    this.loginGoogleLayout = loginGoogleLayout;
    this.loginSpaceView = loginSpaceView;
    this.loginTermsCheckButton = loginTermsCheckButton;
    this.mLoginEtEmail = mLoginEtEmail;
    this.mLoginEtPass = mLoginEtPass;
    this.mLoginHintAddress = mLoginHintAddress;
    this.mLoginHintPass = mLoginHintPass;
    this.mLoginTermsTextView = mLoginTermsTextView;
    this.mLoginTextView = mLoginTextView;
    this.mSignUpTextView = mSignUpTextView;
    this.tvForgetPass = tvForgetPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountEntranceLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountEntranceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind requires. parent, if
    // given, only supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.account_entrance_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountEntranceLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before looking it up, so a break leaves id on the view that failed.
    // If mLoginEtPass were missing, the six lookups after it would never run and its id would be
    // reported.
    missingId: {
      id = R.id.loginFacebookLayout;
      LinearLayout loginFacebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookLayout == null) {
        break missingId;
      }

      id = R.id.loginGoogleLayout;
      LinearLayout loginGoogleLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleLayout == null) {
        break missingId;
      }

      id = R.id.login_space_view;
      View loginSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (loginSpaceView == null) {
        break missingId;
      }

      id = R.id.login_terms_check_button;
      ImageView loginTermsCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (loginTermsCheckButton == null) {
        break missingId;
      }

      id = R.id.mLoginEtEmail;
      EditText mLoginEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (mLoginEtEmail == null) {
        break missingId;
      }

      id = R.id.mLoginEtPass;
      EditText mLoginEtPass = ViewBindings.findChildViewById(rootView, id);
      if (mLoginEtPass == null) {
        break missingId;
      }

      id = R.id.mLoginHintAddress;
      TextView mLoginHintAddress = ViewBindings.findChildViewById(rootView, id);
      if (mLoginHintAddress == null) {
        break missingId;
      }

      id = R.id.mLoginHintPass;
      TextView mLoginHintPass = ViewBindings.findChildViewById(rootView, id);
      if (mLoginHintPass == null) {
        break missingId;
      }

      id = R.id.mLoginTermsTextView;
      TextView mLoginTermsTextView = ViewBindings.findChildViewById(rootView, id);
      if (mLoginTermsTextView == null) {
        break missingId;
      }

      id = R.id.mLoginTextView;
      TextView mLoginTextView = ViewBindings.findChildViewById(rootView, id);
      if (mLoginTextView == null) {
        break missingId;
      }

      id = R.id.mSignUpTextView;
      TextView mSignUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (mSignUpTextView == null) {
        break missingId;
      }

      id = R.id.tv_forget_pass;
      TextView tvForgetPass = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPass == null) {
        break missingId;
      }

      // All twelve views were found; the cast throws ClassCastException if the layout's root is
      // not a LinearLayout.
      return new AccountEntranceLoginBinding((LinearLayout) rootView, loginFacebookLayout,
          loginGoogleLayout, loginSpaceView, loginTermsCheckButton, mLoginEtEmail, mLoginEtPass,
          mLoginHintAddress, mLoginHintPass, mLoginTermsTextView, mLoginTextView, mSignUpTextView,
          tvForgetPass);
    }
    // Converts the numeric id to its package:type/name string so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
