/*
 * Gives typed access to the account_homepage_guest_avatar_layout views: a CircleProgressAnimView,
 * a FotorTextButton, an AvatarImageView and a FrameLayout under a RelativeLayout root. The inflate
 * overloads build the tree and hand its root to bind, which resolves the four ids in a fixed
 * order. The binding is built only when all four exist; otherwise a NullPointerException names the
 * first one missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.AvatarImageView;
import com.caldebex.fotor.widget.CircleProgressAnimView;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

/**
 * Holds only view references fixed at construction, so one instance stays tied to one inflated
 * tree.
 */
public final class AccountHomepageGuestAvatarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressAnimView guestUserFollowAnim;

  @NonNull
  public final FotorTextButton guestUserFollowBtn;

  @NonNull
  public final AvatarImageView homepageAvatar;

  @NonNull
  public final FrameLayout homepageAvatarContainer;

  private AccountHomepageGuestAvatarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressAnimView guestUserFollowAnim,
      @NonNull FotorTextButton guestUserFollowBtn, @NonNull AvatarImageView homepageAvatar,
      @NonNull FrameLayout homepageAvatarContainer) {
    this.rootView = rootView;
    this.guestUserFollowAnim = guestUserFollowAnim;
    this.guestUserFollowBtn = guestUserFollowBtn;
    this.homepageAvatar = homepageAvatar;
    this.homepageAvatarContainer = homepageAvatarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHomepageGuestAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHomepageGuestAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind expects, while parent
    // supplies layout params. The addView below requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.account_homepage_guest_avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHomepageGuestAvatarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup so that breaking out leaves it on the absent view. For
    // instance, without homepage_avatar the container lookup is skipped and homepage_avatar is
    // reported.
    missingId: {
      id = R.id.guest_user_follow_anim;
      CircleProgressAnimView guestUserFollowAnim = ViewBindings.findChildViewById(rootView, id);
      if (guestUserFollowAnim == null) {
        break missingId;
      }

      id = R.id.guest_user_follow_btn;
      FotorTextButton guestUserFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (guestUserFollowBtn == null) {
        break missingId;
      }

      id = R.id.homepage_avatar;
      AvatarImageView homepageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (homepageAvatar == null) {
        break missingId;
      }

      id = R.id.homepage_avatar_container;
      FrameLayout homepageAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (homepageAvatarContainer == null) {
        break missingId;
      }

      // Needs the root to be a RelativeLayout; another root type makes the cast throw.
      return new AccountHomepageGuestAvatarLayoutBinding((RelativeLayout) rootView,
          guestUserFollowAnim, guestUserFollowBtn, homepageAvatar, homepageAvatarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
