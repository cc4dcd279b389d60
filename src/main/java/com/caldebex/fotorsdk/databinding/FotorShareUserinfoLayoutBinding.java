/*
 * Gives typed access to the views of the fotor_share_userinfo_layout resource: an avatar
 * container, an avatar image, two text views and an icon, all under a FrameLayout root. Both
 * inflate overloads end in bind, and bind is the one place where children are looked up and an
 * instance is built. The private constructor only stores those references. A binding keeps no
 * other state, so it stays tied to the single view tree it was bound from.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.CircleImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorShareUserinfoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final CircleImageView fotorShareCardAvatar;

  @NonNull
  public final FotorTextView fotorShareCardUrlDes;

  @NonNull
  public final ImageView pxbeeIcon;

  @NonNull
  public final FotorTextView shareCardType;

  /**
   * Called only from bind, and only after every lookup has succeeded, so each public field is
   * non-null for the whole life of the binding.
   */
  private FotorShareUserinfoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull CircleImageView fotorShareCardAvatar,
      @NonNull FotorTextView fotorShareCardUrlDes, @NonNull ImageView pxbeeIcon,
      @NonNull FotorTextView shareCardType) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.fotorShareCardAvatar = fotorShareCardAvatar;
    this.fotorShareCardUrlDes = fotorShareCardUrlDes;
    this.pxbeeIcon = pxbeeIcon;
    this.shareCardType = shareCardType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorShareUserinfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that the root gets layout params suited to it.
   * Attaching is done separately through addView, so attachToParent set to true needs a non-null
   * parent or that call throws a NullPointerException.
   */
  @NonNull
  public static FotorShareUserinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_share_userinfo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorShareUserinfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.fotor_share_card_avatar;
      CircleImageView fotorShareCardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fotorShareCardAvatar == null) {
        break missingId;
      }

      id = R.id.fotor_share_card_url_des;
      FotorTextView fotorShareCardUrlDes = ViewBindings.findChildViewById(rootView, id);
      if (fotorShareCardUrlDes == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. If pxbee_icon is absent, the first
      // three lookups succeed, id becomes R.id.pxbee_icon, and the exception message ends with a
      // name of the form <package>:id/pxbee_icon.
      id = R.id.pxbee_icon;
      ImageView pxbeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (pxbeeIcon == null) {
        break missingId;
      }

      id = R.id.share_card_type;
      FotorTextView shareCardType = ViewBindings.findChildViewById(rootView, id);
      if (shareCardType == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout. It runs only after all five children are
      // found, so a root of the wrong type shows up as a ClassCastException, not as the
      // missing-view message.
      return new FotorShareUserinfoLayoutBinding((FrameLayout) rootView, avatarContainer,
          fotorShareCardAvatar, fotorShareCardUrlDes, pxbeeIcon, shareCardType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
