/*
 * Binds a FrameLayout-rooted layout and exposes an avatar image, two text views, an image view and
 * the root itself as fields. Callers get an instance from one of the inflate overloads, which pass
 * the new view to bind, or by calling bind on an existing tree. bind resolves the children in a
 * fixed order and stops at the first missing one.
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

public final class LayoutProSubscribedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatarIcon;

  @NonNull
  public final TextView endtime;

  /**
   * Refers to the same object as rootView, since bind fills it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final FrameLayout layoutProSubscribe;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final TextView title;

  private LayoutProSubscribedBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView avatarIcon, @NonNull TextView endtime,
      @NonNull FrameLayout layoutProSubscribe, @NonNull ImageView proIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.endtime = endtime;
    this.layoutProSubscribe = layoutProSubscribe;
    this.proIcon = proIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProSubscribedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProSubscribedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view is added by hand below; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_pro_subscribed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProSubscribedBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id first, so a break leaves the ID of the missing view for the
    // error message at the end.
    missingId: {
      id = R.id.avatar_icon;
      RoundedImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.endtime;
      TextView endtime = ViewBindings.findChildViewById(rootView, id);
      if (endtime == null) {
        break missingId;
      }

      // No lookup here: the root itself is this field, so no ID is checked and id keeps the
      // previous value.
      FrameLayout layoutProSubscribe = (FrameLayout) rootView;

      id = R.id.pro_icon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both the first and fourth arguments are the same root, cast to FrameLayout; a root of
      // another type throws ClassCastException.
      return new LayoutProSubscribedBinding((FrameLayout) rootView, avatarIcon, endtime,
          layoutProSubscribe, proIcon, title);
    }
    // Reached only after a break; the ID becomes its resource name so the exception shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
