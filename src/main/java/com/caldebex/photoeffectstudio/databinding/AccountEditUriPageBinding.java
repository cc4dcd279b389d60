/*
 * Gives typed access to the views of the account_edit_uri_page layout, whose root must be a
 * RelativeLayout. The inflate overloads create the tree and hand its root to bind. bind checks for
 * the one required child, accountUserDomainUrl, and builds the binding.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.photoeffectstudio.R;

public final class AccountEditUriPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FotorAnimHintEditTextView accountUserDomainUrl;

  /**
   * Holds the same object as rootView, since bind fills it from the root itself rather than from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout uriLayout;

  private AccountEditUriPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FotorAnimHintEditTextView accountUserDomainUrl,
      @NonNull RelativeLayout uriLayout) {
    this.rootView = rootView;
    this.accountUserDomainUrl = accountUserDomainUrl;
    this.uriLayout = uriLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountEditUriPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountEditUriPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. addView below attaches the root when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.account_edit_uri_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountEditUriPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.account_user_domain_url;
      FotorAnimHintEditTextView accountUserDomainUrl = ViewBindings.findChildViewById(rootView, id);
      if (accountUserDomainUrl == null) {
        break missingId;
      }

      // No lookup is done for uriLayout, so it cannot be missing. A root of another type throws
      // ClassCastException here.
      RelativeLayout uriLayout = (RelativeLayout) rootView;

      return new AccountEditUriPageBinding((RelativeLayout) rootView, accountUserDomainUrl,
          uriLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
