/*
 * Wraps one inflated fans-list item and gives typed access to its views: a RelativeLayout root
 * holding an arrow image, an avatar and two text views. Both inflate overloads end in bind. bind
 * looks up each child by id, stops at the first one that is absent, and otherwise builds the
 * binding through the private constructor, so any instance holds four non-null children.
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

import com.caldebex.fotor.widget.AvatarImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContestImagepreviewFansListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contestImagepreviewFansListArrow;

  @NonNull
  public final AvatarImageView contestImagepreviewFansListAvatar;

  @NonNull
  public final FotorTextView contestImagepreviewFansListNickname;

  @NonNull
  public final FotorTextView contestImagepreviewFansListTime;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ContestImagepreviewFansListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contestImagepreviewFansListArrow,
      @NonNull AvatarImageView contestImagepreviewFansListAvatar,
      @NonNull FotorTextView contestImagepreviewFansListNickname,
      @NonNull FotorTextView contestImagepreviewFansListTime) {
    this.rootView = rootView;
    this.contestImagepreviewFansListArrow = contestImagepreviewFansListArrow;
    this.contestImagepreviewFansListAvatar = contestImagepreviewFansListAvatar;
    this.contestImagepreviewFansListNickname = contestImagepreviewFansListNickname;
    this.contestImagepreviewFansListTime = contestImagepreviewFansListTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestImagepreviewFansListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestImagepreviewFansListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done on the next
    // lines, so it stays under attachToParent. With attachToParent true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.contest_imagepreview_fans_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestImagepreviewFansListItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view, so the exception
    // below names the first absent view in lookup order. For example, if the arrow is found but
    // the avatar is not, the message names the avatar id and the two text views are never
    // searched.
    missingId: {
      id = R.id.contest_imagepreview_fans_list_arrow;
      ImageView contestImagepreviewFansListArrow = ViewBindings.findChildViewById(rootView, id);
      if (contestImagepreviewFansListArrow == null) {
        break missingId;
      }

      id = R.id.contest_imagepreview_fans_list_avatar;
      AvatarImageView contestImagepreviewFansListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contestImagepreviewFansListAvatar == null) {
        break missingId;
      }

      id = R.id.contest_imagepreview_fans_list_nickname;
      FotorTextView contestImagepreviewFansListNickname = ViewBindings.findChildViewById(rootView, id);
      if (contestImagepreviewFansListNickname == null) {
        break missingId;
      }

      id = R.id.contest_imagepreview_fans_list_time;
      FotorTextView contestImagepreviewFansListTime = ViewBindings.findChildViewById(rootView, id);
      if (contestImagepreviewFansListTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ContestImagepreviewFansListItemBinding((RelativeLayout) rootView,
          contestImagepreviewFansListArrow, contestImagepreviewFansListAvatar,
          contestImagepreviewFansListNickname, contestImagepreviewFansListTime);
    }
    // getResourceName gives a name of the form package:id/entry, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
