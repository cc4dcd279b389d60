/*
 * Binds the user avatar layout: a FrameLayout root with a rounded avatar image, a pro badge image
 * and a Lottie pro animation. inflate passes the new root to bind, which resolves the three child
 * IDs. The root is then stored twice, once privately for getRoot() and once in the public rootView
 * field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding class for the {@code layout_user_avatar} layout resource file.
 */
@SuppressWarnings("ALL")
public final class LayoutUserAvatarBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind sets the public rootView field below to this same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final LottieAnimationView lottiePro;

  /**
   * Although it is a separate field, this holds the root itself, not a child found by ID.
   */
  @NonNull
  public final FrameLayout rootView;

  private LayoutUserAvatarBinding(@NonNull FrameLayout rootView_,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivPro,
      @NonNull LottieAnimationView lottiePro, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.ivAvatar = ivAvatar;
    this.ivPro = ivPro;
    this.lottiePro = lottiePro;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAvatarBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order ivAvatar, ivPro, lottiePro; the first one that returns
    // null leaves its ID in id for the message.
    missingId: {
      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivPro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.lottiePro;
      LottieAnimationView lottiePro = ViewBindings.findChildViewById(rootView, id);
      if (lottiePro == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a FrameLayout throws a
      // ClassCastException here; the same object is then passed twice to the constructor.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new LayoutUserAvatarBinding((FrameLayout) rootView, ivAvatar, ivPro, lottiePro,
          rootFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
