/*
 * Binds a row layout whose LinearLayout root holds one text button and gives callers a typed field
 * for it. inflate produces the view and calls bind. bind finds the button by id and either wraps
 * the root and the button, or throws a NullPointerException naming the absent id.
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

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

/**
 * Generated implementation of ViewBinding for {@code res/layout/account_profile_row_logout.xml}.
 */
public final class AccountProfileRowLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton accountProfileLogout;

  private AccountProfileRowLogoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton accountProfileLogout) {
    this.rootView = rootView;
    this.accountProfileLogout = accountProfileLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProfileRowLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProfileRowLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false whatever attachToParent is, so the parent only supplies layout
    // params. The add is done explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.account_profile_row_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountProfileRowLogoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_profile_logout;
      FotorTextButton accountProfileLogout = ViewBindings.findChildViewById(rootView, id);
      if (accountProfileLogout == null) {
        break missingId;
      }

      return new AccountProfileRowLogoutBinding((LinearLayout) rootView, accountProfileLogout);
    }
    // Reached only when the lookup above returned null. id still holds that lookup's id, which is
    // turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
