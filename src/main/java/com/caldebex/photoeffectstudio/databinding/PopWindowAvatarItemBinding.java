/*
 * Binds pop_window_avatar_item, a LinearLayout-rooted layout, to three TextView fields. bind looks
 * up bigAvatar, cancel and changeAvatar in that order and calls the private constructor only when
 * each is found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class PopWindowAvatarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigAvatar;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView changeAvatar;

  /**
   * Private; only bind constructs instances, after confirming every view exists.
   */
  private PopWindowAvatarItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bigAvatar,
      @NonNull TextView cancel, @NonNull TextView changeAvatar) {
    this.rootView = rootView;
    this.bigAvatar = bigAvatar;
    this.cancel = cancel;
    this.changeAvatar = changeAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives parent-suited layout params without attaching; the
    // addView below fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.pop_window_avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowAvatarItemBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    // Each lookup first stores its id, so after a break the id names the missing view. If cancel
    // is missing, the message names it even when changeAvatar is also absent.
    missingId: {
      id = R.id.bigAvatar;
      TextView bigAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bigAvatar == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.changeAvatar;
      TextView changeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatar == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is another type.
      return new PopWindowAvatarItemBinding((LinearLayout) rootView, bigAvatar, cancel,
          changeAvatar);
    }
    // Reached only by a break out of the labeled block and reports the missing view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
