/*
 * Binds the account homepage owner avatar layout: a RelativeLayout root with an avatar image view
 * and a button. The inflate overloads build the tree and call bind. bind finds the avatar and then
 * the button by id, and throws naming whichever is the first one absent.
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

import com.caldebex.fotor.widget.AvatarImageView;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public final class AccountHomepageOwnerAvatarLayoutBinding implements ViewBinding {
  /**
   * Private RelativeLayout root, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarImageView homepageAvatar;

  @NonNull
  public final FotorTextButton joinContributorBtn;

  private AccountHomepageOwnerAvatarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarImageView homepageAvatar, @NonNull FotorTextButton joinContributorBtn) {
    this.rootView = rootView;
    this.homepageAvatar = homepageAvatar;
    this.joinContributorBtn = joinContributorBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHomepageOwnerAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHomepageOwnerAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; attaching happens in the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.account_homepage_owner_avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHomepageOwnerAvatarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id holds the id of the lookup in progress, so the break reports exactly the view that was
    // not found; a missing homepage_avatar stops the search before join_contributor_btn.
    missingId: {
      id = R.id.homepage_avatar;
      AvatarImageView homepageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (homepageAvatar == null) {
        break missingId;
      }

      id = R.id.join_contributor_btn;
      FotorTextButton joinContributorBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinContributorBtn == null) {
        break missingId;
      }

      // The root has to be a RelativeLayout for this cast.
      return new AccountHomepageOwnerAvatarLayoutBinding((RelativeLayout) rootView, homepageAvatar,
          joinContributorBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
