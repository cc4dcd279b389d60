/*
 * Binds a FrameLayout-rooted layout and keeps references to an avatar image, two text views, an
 * image view and the root itself. The two inflate overloads create the view tree and hand it to
 * bind, and callers holding an existing tree call bind directly. bind checks four child IDs in
 * turn and throws at the first one that is not found, so a returned binding has all fields set.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutProplusSubscribedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatarplusIcon;

  @NonNull
  public final TextView endtimeplus;

  /**
   * The same object as rootView; bind assigns it from the root, not from a child lookup.
   */
  @NonNull
  public final FrameLayout layoutProPlusSubscribe;

  @NonNull
  public final ImageView proplusIcon;

  @NonNull
  public final TextView titleplus;

  private LayoutProplusSubscribedBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView avatarplusIcon, @NonNull TextView endtimeplus,
      @NonNull FrameLayout layoutProPlusSubscribe, @NonNull ImageView proplusIcon,
      @NonNull TextView titleplus) {
    this.rootView = rootView;
    this.avatarplusIcon = avatarplusIcon;
    this.endtimeplus = endtimeplus;
    this.layoutProPlusSubscribe = layoutProPlusSubscribe;
    this.proplusIcon = proplusIcon;
    this.titleplus = titleplus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProplusSubscribedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProplusSubscribedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards only on request, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_proplus_subscribed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProplusSubscribedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so the break target knows which ID failed.
    missingId: {
      id = R.id.avatarplus_icon;
      RoundedImageView avatarplusIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarplusIcon == null) {
        break missingId;
      }

      id = R.id.endtimeplus;
      TextView endtimeplus = ViewBindings.findChildViewById(rootView, id);
      if (endtimeplus == null) {
        break missingId;
      }

      // Taken from the root with no ID check, so no failure can arise at this step and id still
      // holds the previous ID.
      FrameLayout layoutProPlusSubscribe = (FrameLayout) rootView;

      id = R.id.proplus_icon;
      ImageView proplusIcon = ViewBindings.findChildViewById(rootView, id);
      if (proplusIcon == null) {
        break missingId;
      }

      id = R.id.titleplus;
      TextView titleplus = ViewBindings.findChildViewById(rootView, id);
      if (titleplus == null) {
        break missingId;
      }

      // Casts the root to FrameLayout twice, once as the root and once as the field; a root of
      // another type throws ClassCastException.
      return new LayoutProplusSubscribedBinding((FrameLayout) rootView, avatarplusIcon, endtimeplus,
          layoutProPlusSubscribe, proplusIcon, titleplus);
    }
    // Turns the failing numeric ID into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
