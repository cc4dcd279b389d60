/*
 * Binds the view_subscribe_page_login layout: a FrameLayout root with the login button, the user
 * info row, the avatar (a UserAvatarImageView) and the nick name. bind looks the four children up
 * in that order and throws, naming the first one missing, so the layout must contain all four.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.UserAvatarImageView;

/**
 * Typed references to the views of the view_subscribe_page_login layout.
 */
public final class ViewSubscribePageLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final UserAvatarImageView userAvatarView;

  @NonNull
  public final TextView nickName;

  private ViewSubscribePageLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView loginBtn, @NonNull LinearLayout userInfoLayout, @NonNull UserAvatarImageView userAvatarView, @NonNull TextView nickName) {
    this.rootView = rootView;
    this.loginBtn = loginBtn;
    this.userInfoLayout = userInfoLayout;
    this.userAvatarView = userAvatarView;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscribePageLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscribePageLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set would hand back the parent instead of the layout's root, so
    // attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_subscribe_page_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscribePageLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so breaking out leaves the id of the absent view for
    // the error.
    missingId: {
      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.user_avatar_view;
      // The result is typed to UserAvatarImageView; a view with this id but of another class fails
      // with a ClassCastException at this assignment instead of being reported as missing.
      UserAvatarImageView userAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarView == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      return new ViewSubscribePageLoginBinding((FrameLayout) rootView, loginBtn, userInfoLayout, userAvatarView, nickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
