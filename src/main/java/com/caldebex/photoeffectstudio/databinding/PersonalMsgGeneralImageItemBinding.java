/*
 * Inflates the personal_msg_general_image_item layout, or wraps a view already inflated from it,
 * and resolves eight child views by id into public final fields under a FrameLayout root. Both
 * inflate overloads hand the new root to bind, which looks the children up in a fixed order and
 * either builds the instance through the private constructor or throws, naming the first id that
 * is absent. Compared with the comment reply item binding, it has the same avatar, description,
 * time and photo lookups but no msg_sub_des_view.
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

public final class PersonalMsgGeneralImageItemBinding implements ViewBinding {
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
  public final FotorTextView msgTimeView;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final View photoImageMask;

  @NonNull
  public final ImageView photoImageView;

  /**
   * Called only from bind, after every argument has been checked against null.
   */
  private PersonalMsgGeneralImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull View avatarMaskView,
      @NonNull UserRoleView avatarView, @NonNull FotorTextView msgDesView,
      @NonNull FotorTextView msgTimeView, @NonNull FrameLayout photoContainer,
      @NonNull View photoImageMask, @NonNull ImageView photoImageView) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.avatarMaskView = avatarMaskView;
    this.avatarView = avatarView;
    this.msgDesView = msgDesView;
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
  public static PersonalMsgGeneralImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalMsgGeneralImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false so the inflater returns the layout root rather than parent; parent, which may
    // be null, only provides layout parameters.
    View root = inflater.inflate(R.layout.personal_msg_general_image_item, parent, false);
    if (attachToParent) {
      // Manual attach; a true attachToParent with a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalMsgGeneralImageItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception after the block can name the view that broke the
    // chain.
    int id;
    // Each null result breaks out early; the return inside runs only after all eight lookups
    // succeed.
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

      // The cast requires a FrameLayout root; a different root type throws ClassCastException.
      return new PersonalMsgGeneralImageItemBinding((FrameLayout) rootView, avatarContainer,
          avatarMaskView, avatarView, msgDesView, msgTimeView, photoContainer, photoImageMask,
          photoImageView);
    }
    // For example, if every view up to photo_container is found but photo_image_mask is not, id
    // holds R.id.photo_image_mask and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
