/*
 * Wraps a view whose root is itself the avatar image view, so there are no child lookups. inflate
 * builds the layout and delegates to bind, which only null-checks and casts the view before
 * storing it as the root.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotor.widget.AvatarImageView;
import com.caldebex.photoeffectstudio.R;

/**
 * Generated implementation of ViewBinding for {@code res/layout/account_personal_collection_small_avatar.xml}.
 */
public final class AccountPersonalCollectionSmallAvatarBinding implements ViewBinding {
  @NonNull
  private final AvatarImageView rootView;

  private AccountPersonalCollectionSmallAvatarBinding(@NonNull AvatarImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AvatarImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPersonalCollectionSmallAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPersonalCollectionSmallAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // adding the view. The add happens below, and a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.account_personal_collection_small_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPersonalCollectionSmallAvatarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AccountPersonalCollectionSmallAvatarBinding((AvatarImageView) rootView);
  }
}
