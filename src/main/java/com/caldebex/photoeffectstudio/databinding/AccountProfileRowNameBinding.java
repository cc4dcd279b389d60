/*
 * Binds a row layout with a LinearLayout root holding an avatar view, an edit field and an image
 * view to typed fields. inflate turns the layout into views and delegates to bind. bind resolves
 * avatar, name field and pick image in that order and returns a binding only when all three exist.
 * The first lookup that finds nothing ends the search with a NullPointerException naming that id,
 * so later ids are not checked.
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

import com.caldebex.fotor.widget.AvatarImageView;
import com.caldebex.fotorsdk.widget.FotorMaterialStyleEditText;
import com.caldebex.photoeffectstudio.R;

/**
 * Generated implementation of ViewBinding for {@code res/layout/account_profile_row_name.xml}.
 */
public final class AccountProfileRowNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView accountProfileAvatar;

  @NonNull
  public final FotorMaterialStyleEditText accountProfileNameField;

  @NonNull
  public final ImageView accountProfilePickAvatar;

  private AccountProfileRowNameBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView accountProfileAvatar,
      @NonNull FotorMaterialStyleEditText accountProfileNameField,
      @NonNull ImageView accountProfilePickAvatar) {
    this.rootView = rootView;
    this.accountProfileAvatar = accountProfileAvatar;
    this.accountProfileNameField = accountProfileNameField;
    this.accountProfilePickAvatar = accountProfilePickAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProfileRowNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProfileRowNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added after inflation, so a null parent in that case
    // throws at addView.
    View root = inflater.inflate(R.layout.account_profile_row_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountProfileRowNameBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so it always names the view being searched for. For
    // example, when the name field is missing, the block exits with id set to
    // R.id.account_profile_name_field and the avatar result is discarded.
    missingId: {
      id = R.id.account_profile_avatar;
      AvatarImageView accountProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (accountProfileAvatar == null) {
        break missingId;
      }

      id = R.id.account_profile_name_field;
      FotorMaterialStyleEditText accountProfileNameField = ViewBindings.findChildViewById(rootView, id);
      if (accountProfileNameField == null) {
        break missingId;
      }

      id = R.id.account_profile_pick_avatar;
      ImageView accountProfilePickAvatar = ViewBindings.findChildViewById(rootView, id);
      if (accountProfilePickAvatar == null) {
        break missingId;
      }

      return new AccountProfileRowNameBinding((LinearLayout) rootView, accountProfileAvatar,
          accountProfileNameField, accountProfilePickAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
