/*
 * Wraps the push notification layout and hands its root and four required children to callers as
 * typed fields. Callers either use an inflate overload, which inflates the layout and then
 * delegates to bind, or call bind directly on an already inflated view. bind resolves each child
 * by id and either returns a fully populated binding or throws. All fields are final and set once
 * in the private constructor, so a binding keeps referring to the views found at bind time.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public final class PushNotificationActivityBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notificationCloseBtn;

  @NonNull
  public final LinearLayout notificationContent;

  @NonNull
  public final DynamicHeightCardImageView notificationImageView;

  @NonNull
  public final FotorTextButton nowSetBtn;

  private PushNotificationActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationCloseBtn, @NonNull LinearLayout notificationContent,
      @NonNull DynamicHeightCardImageView notificationImageView,
      @NonNull FotorTextButton nowSetBtn) {
    this.rootView = rootView;
    this.notificationCloseBtn = notificationCloseBtn;
    this.notificationContent = notificationContent;
    this.notificationImageView = notificationImageView;
    this.nowSetBtn = nowSetBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushNotificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushNotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent can still supply layout params, but the call returns the
    // layout's own root rather than parent, and bind casts that root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.push_notification_activity, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushNotificationActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the id of the first missing one is reported.
    int id;
    // Each break leaves id holding the lookup that failed: if the close button is found but
    // notification_content is not, id is R.id.notification_content when control reaches the
    // message below.
    missingId: {
      id = R.id.notification_close_btn;
      ImageView notificationCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationCloseBtn == null) {
        break missingId;
      }

      id = R.id.notification_content;
      LinearLayout notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notification_image_view;
      DynamicHeightCardImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = R.id.now_set_btn;
      FotorTextButton nowSetBtn = ViewBindings.findChildViewById(rootView, id);
      if (nowSetBtn == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PushNotificationActivityBinding((RelativeLayout) rootView, notificationCloseBtn,
          notificationContent, notificationImageView, nowSetBtn);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
