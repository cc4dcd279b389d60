/*
 * Binds the comment_first_general_item_view layout, whose root is a RelativeLayout, to a
 * UserRoleView and the FrameLayout holding it. Both inflate overloads end in bind, which needs
 * both ids under the root before it builds the holder.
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

import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.photoeffectstudio.R;

public final class CommentFirstGeneralItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UserRoleView userAvatar;

  @NonNull
  public final FrameLayout userAvatarContainer;

  private CommentFirstGeneralItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull UserRoleView userAvatar, @NonNull FrameLayout userAvatarContainer) {
    this.rootView = rootView;
    this.userAvatar = userAvatar;
    this.userAvatarContainer = userAvatarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentFirstGeneralItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentFirstGeneralItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params, then attaches by hand when attachToParent is
    // true, which requires a non-null parent; either way root stays the RelativeLayout that bind
    // casts.
    View root = inflater.inflate(R.layout.comment_first_general_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentFirstGeneralItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // user_avatar is searched before user_avatar_container, so if both are missing only
    // user_avatar is reported. Each search covers the whole subtree below the root, so the avatar
    // is found whether or not it sits inside its container.
    missingId: {
      id = R.id.user_avatar;
      UserRoleView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_container;
      FrameLayout userAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarContainer == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a RelativeLayout for this cast.
      return new CommentFirstGeneralItemViewBinding((RelativeLayout) rootView, userAvatar,
          userAvatarContainer);
    }
    // Reached only through a break, with id holding the id that was not found; its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
