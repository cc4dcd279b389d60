/*
 * Inflates the personal_msg_comment_reply_item layout, or wraps a view already inflated from it,
 * and resolves nine child views by id into public final fields under a FrameLayout root. Both
 * inflate overloads end in bind, which looks the children up in a fixed order and either builds
 * the instance through the private constructor or throws, naming the first id it could not find.
 * After construction callers reach the views through the fields and getRoot, with no further
 * lookups.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class PersonalMsgCommentReplyItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final View avatarMaskView;

  @NonNull
  public final UserRoleView avatarView;

  @NonNull
  public final FotorTextView msgDesView;

  @NonNull
  public final FotorTextView msgSubDesView;

  @NonNull
  public final FotorTextView msgTimeView;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final View photoImageMask;

  @NonNull
  public final ImageView photoImageView;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private PersonalMsgCommentReplyItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull View avatarMaskView,
      @NonNull UserRoleView avatarView, @NonNull FotorTextView msgDesView,
      @NonNull FotorTextView msgSubDesView, @NonNull FotorTextView msgTimeView,
      @NonNull FrameLayout photoContainer, @NonNull View photoImageMask,
      @NonNull ImageView photoImageView) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.avatarMaskView = avatarMaskView;
    this.avatarView = avatarView;
    this.msgDesView = msgDesView;
    this.msgSubDesView = msgSubDesView;
    this.msgTimeView = msgTimeView;
    this.photoContainer = photoContainer;
    this.photoImageMask = photoImageMask;
    this.photoImageView = photoImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalMsgCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalMsgCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that parent only supplies layout parameters and the call
    // returns the layout's own root; attaching by hand below keeps bind working on that root
    // instead of on parent.
    View root = inflater.inflate(R.layout.personal_msg_comment_reply_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalMsgCommentReplyItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so that, after an early exit from the block, it
    // still names the view that was not found.
    int id;
    // Any failed lookup breaks out of this block, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatarMaskView;
      View avatarMaskView = ViewBindings.findChildViewById(rootView, id);
      if (avatarMaskView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      UserRoleView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.msg_des_view;
      FotorTextView msgDesView = ViewBindings.findChildViewById(rootView, id);
      if (msgDesView == null) {
        break missingId;
      }

      id = R.id.msg_sub_des_view;
      FotorTextView msgSubDesView = ViewBindings.findChildViewById(rootView, id);
      if (msgSubDesView == null) {
        break missingId;
      }

      id = R.id.msg_time_view;
      FotorTextView msgTimeView = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeView == null) {
        break missingId;
      }

      id = R.id.photo_container;
      FrameLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.photo_image_mask;
      View photoImageMask = ViewBindings.findChildViewById(rootView, id);
      if (photoImageMask == null) {
        break missingId;
      }

      id = R.id.photo_image_view;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new PersonalMsgCommentReplyItemBinding((FrameLayout) rootView, avatarContainer,
          avatarMaskView, avatarView, msgDesView, msgSubDesView, msgTimeView, photoContainer,
          photoImageMask, photoImageView);
    }
    // For example, if avatar_container is found but avatarMaskView is not, id still holds
    // R.id.avatarMaskView and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
