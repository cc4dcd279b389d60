/*
 * Binds the activity_model_release_sign_welcome layout, rooted at a FrameLayout, to four required
 * child views. inflate builds the tree without letting the inflater attach it and calls bind. bind
 * finds btn_start, content_layout, tv_name and user_avatar in that order. A miss stops bind, which
 * then throws a NullPointerException that names the id by its resource name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityModelReleaseSignWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextButton btnStart;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FotorTextView tvName;

  @NonNull
  public final UserRoleView userAvatar;

  /**
   * Only bind calls this, after each lookup has returned a non-null view.
   */
  private ActivityModelReleaseSignWelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextButton btnStart, @NonNull LinearLayout contentLayout,
      @NonNull FotorTextView tvName, @NonNull UserRoleView userAvatar) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.contentLayout = contentLayout;
    this.tvName = tvName;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelReleaseSignWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelReleaseSignWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. Attaching to parent, if asked,
    // happens next, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_model_release_sign_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelReleaseSignWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump to the shared error path with id left on the
    // view not found.
    missingId: {
      id = R.id.btn_start;
      FotorTextButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FotorTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      UserRoleView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup passes, so a wrong root type shows
      // up as a ClassCastException, not as the missing-view error.
      return new ActivityModelReleaseSignWelcomeBinding((FrameLayout) rootView, btnStart,
          contentLayout, tvName, userAvatar);
    }
    // For example, if tv_name is missing, id holds R.id.tv_name and its resource name is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
