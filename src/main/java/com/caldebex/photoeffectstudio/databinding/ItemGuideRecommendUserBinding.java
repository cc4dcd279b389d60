/*
 * Binds the item_guide_recommend_user layout, a LinearLayout root, to four child views: the
 * cb_follow image, an avatar, a circular avatar shadow image and a user name text. inflate creates
 * the tree detached, adds it to the parent only when attachToParent is true, and passes the root
 * to bind. bind finds cb_follow, user_avatar, user_avatar_shadow and user_name in that order. It
 * builds the binding only if all exist; otherwise it throws, naming the first one missing.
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

import com.caldebex.fotor.widget.AvatarImageView;
import com.caldebex.fotorsdk.widget.CircleImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

@SuppressWarnings({"unused", "UnsafeReturn"})
public final class ItemGuideRecommendUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // cbFollow and userAvatarShadow share the CircleImageView type but are separate views found
  // under different IDs.
  @NonNull
  public final CircleImageView cbFollow;

  @NonNull
  public final AvatarImageView userAvatar;

  @NonNull
  public final CircleImageView userAvatarShadow;

  @NonNull
  public final FotorTextView userName;

  private ItemGuideRecommendUserBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView cbFollow, @NonNull AvatarImageView userAvatar,
      @NonNull CircleImageView userAvatarShadow, @NonNull FotorTextView userName) {
    this.rootView = rootView;
    this.cbFollow = cbFollow;
    this.userAvatar = userAvatar;
    this.userAvatarShadow = userAvatarShadow;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // With attachToParent true the parent must be non-null, since it receives addView directly.
  @NonNull
  public static ItemGuideRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the View it returns is the layout root that bind needs, not
    // the parent.
    View root = inflater.inflate(R.layout.item_guide_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideRecommendUserBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still names the child that was absent.
    int id;
    missingId: {
      id = R.id.cb_follow;
      CircleImageView cbFollow = ViewBindings.findChildViewById(rootView, id);
      if (cbFollow == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_shadow;
      CircleImageView userAvatarShadow = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarShadow == null) {
        break missingId;
      }

      id = R.id.user_name;
      FotorTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another class throws ClassCastException here
      // rather than the missing-view error.
      return new ItemGuideRecommendUserBinding((LinearLayout) rootView, cbFollow, userAvatar,
          userAvatarShadow, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
