/*
 * Binds the account homepage header view layout, whose FrameLayout root holds a content
 * LinearLayout, two FrameLayout containers and two text views. The inflate overloads create the
 * tree and pass its root to bind. bind resolves the five children by id in a fixed order and
 * throws on the first that is absent, so a returned binding always has every field set.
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

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AccountHomepageHeaderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final FrameLayout headerMaskContainer;

  @NonNull
  public final FrameLayout homepageAvatarHeader;

  @NonNull
  public final FotorTextView homepageNickname;

  @NonNull
  public final FotorTextView userFlagView;

  private AccountHomepageHeaderViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout headerContent, @NonNull FrameLayout headerMaskContainer,
      @NonNull FrameLayout homepageAvatarHeader, @NonNull FotorTextView homepageNickname,
      @NonNull FotorTextView userFlagView) {
    this.rootView = rootView;
    this.headerContent = headerContent;
    this.headerMaskContainer = headerMaskContainer;
    this.homepageAvatarHeader = homepageAvatarHeader;
    this.homepageNickname = homepageNickname;
    this.userFlagView = userFlagView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHomepageHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHomepageHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters, and attaching is a separate step, so the
    // same bind path runs whether or not the root is added. With attachToParent true, a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.account_homepage_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHomepageHeaderViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup leaves this block with id still naming that view. For example, a missing
    // homepage_nickname skips the user_flag_view lookup and reports homepage_nickname.
    missingId: {
      id = R.id.header_content;
      LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.header_mask_container;
      FrameLayout headerMaskContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerMaskContainer == null) {
        break missingId;
      }

      id = R.id.homepage_avatar_header;
      FrameLayout homepageAvatarHeader = ViewBindings.findChildViewById(rootView, id);
      if (homepageAvatarHeader == null) {
        break missingId;
      }

      id = R.id.homepage_nickname;
      FotorTextView homepageNickname = ViewBindings.findChildViewById(rootView, id);
      if (homepageNickname == null) {
        break missingId;
      }

      id = R.id.user_flag_view;
      FotorTextView userFlagView = ViewBindings.findChildViewById(rootView, id);
      if (userFlagView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new AccountHomepageHeaderViewBinding((FrameLayout) rootView, headerContent,
          headerMaskContainer, homepageAvatarHeader, homepageNickname, userFlagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
