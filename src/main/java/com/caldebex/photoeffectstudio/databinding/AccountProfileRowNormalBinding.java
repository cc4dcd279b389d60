/*
 * Binds a row layout with a LinearLayout root, an icon image and a text view to typed fields. Both
 * inflate overloads end in bind, which looks up the icon and then the text by id. If both are
 * found it builds the binding; otherwise it throws a NullPointerException naming the absent id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * Generated implementation of ViewBinding for {@code res/layout/account_profile_row_normal.xml}.
 */
public final class AccountProfileRowNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountProfileItemIcon;

  @NonNull
  public final FotorTextView accountProfileItemText;

  private AccountProfileRowNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountProfileItemIcon, @NonNull FotorTextView accountProfileItemText) {
    this.rootView = rootView;
    this.accountProfileItemIcon = accountProfileItemIcon;
    this.accountProfileItemText = accountProfileItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProfileRowNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root takes no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProfileRowNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_profile_row_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountProfileRowNormalBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id left on that view. If the icon is absent,
    // the text is never searched and the message names account_profile_item_icon.
    missingId: {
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

      // The cast assumes the layout's root is a LinearLayout, so calling bind on another view type
      // throws ClassCastException.
      return new AccountProfileRowNormalBinding((LinearLayout) rootView, accountProfileItemIcon,
          accountProfileItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
