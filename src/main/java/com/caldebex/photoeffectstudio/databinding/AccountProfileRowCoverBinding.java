/*
 * Binds a row layout with a RelativeLayout root holding two image views and a text view to typed
 * fields. Callers either inflate the layout, optionally adding it to a parent, or pass an existing
 * view to bind. Both paths end in bind, which looks up cover, icon and text in that order and
 * stops at the first absent one. A successful bind yields a binding with no null fields, and a
 * failed one throws instead of returning a partial binding.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * Generated implementation of ViewBinding for {@code res/layout/account_profile_row_cover.xml}.
 */
public final class AccountProfileRowCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountProfileItemCover;

  @NonNull
  public final ImageView accountProfileItemIcon;

  @NonNull
  public final FotorTextView accountProfileItemText;

  private AccountProfileRowCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountProfileItemCover, @NonNull ImageView accountProfileItemIcon,
      @NonNull FotorTextView accountProfileItemText) {
    this.rootView = rootView;
    this.accountProfileItemCover = accountProfileItemCover;
    this.accountProfileItemIcon = accountProfileItemIcon;
    this.accountProfileItemText = accountProfileItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProfileRowCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProfileRowCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_profile_row_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountProfileRowCoverBinding bind(@NonNull View rootView) {
    int id;
    // All three lookups share one exit. break leaves the block with id still set to the view that
    // was not found, so the error path below can name it.
    missingId: {
      id = R.id.account_profile_item_cover;
      ImageView accountProfileItemCover = ViewBindings.findChildViewById(rootView, id);
      if (accountProfileItemCover == null) {
        break missingId;
      }

      id = R.id.account_profile_item_icon;
      ImageView accountProfileItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountProfileItemIcon == null) {
        break missingId;
      }

      id = R.id.account_profile_item_text;
      FotorTextView accountProfileItemText = ViewBindings.findChildViewById(rootView, id);
      if (accountProfileItemText == null) {
        break missingId;
      }

      return new AccountProfileRowCoverBinding((RelativeLayout) rootView, accountProfileItemCover,
          accountProfileItemIcon, accountProfileItemText);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. For
    // example, the message ends in id/account_profile_item_icon when only the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
