/*
 * Binds the photographer honor wall screen to typed fields: an avatar, a view pager, two
 * containers, and several text views, all under a FrameLayout root. Both inflate methods funnel
 * into bind, which resolves the eight children by id in field order. If any child is absent, bind
 * throws a NullPointerException naming the first missing id instead of returning a partly filled
 * object. getRoot exposes the root view so an activity can set it as its content.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.widget.AvatarImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class PhotographerHonorWallActivityBinding implements ViewBinding {
  /**
   * Root view held for getRoot. bind casts the incoming view to FrameLayout only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final FotorTextView contributorBtn;

  @NonNull
  public final FotorTextView contributorLastPicture;

  @NonNull
  public final ViewPager contributorViewpager;

  @NonNull
  public final FotorTextView contributorWorksDes;

  @NonNull
  public final RelativeLayout honorWallContainer;

  @NonNull
  public final RelativeLayout latestPictureContainer;

  @NonNull
  public final FotorTextView nickNameView;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument is
   * non-null.
   */
  private PhotographerHonorWallActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImageView avatarView, @NonNull FotorTextView contributorBtn,
      @NonNull FotorTextView contributorLastPicture, @NonNull ViewPager contributorViewpager,
      @NonNull FotorTextView contributorWorksDes, @NonNull RelativeLayout honorWallContainer,
      @NonNull RelativeLayout latestPictureContainer, @NonNull FotorTextView nickNameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contributorBtn = contributorBtn;
    this.contributorLastPicture = contributorLastPicture;
    this.contributorViewpager = contributorViewpager;
    this.contributorWorksDes = contributorWorksDes;
    this.honorWallContainer = honorWallContainer;
    this.latestPictureContainer = latestPictureContainer;
    this.nickNameView = nickNameView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotographerHonorWallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotographerHonorWallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the inflated root itself; when asked,
    // attaching is done separately just below.
    View root = inflater.inflate(R.layout.photographer_honor_wall_activity, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotographerHonorWallActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar_view;
      // findChildViewById searches the root's descendants and yields null when the id is absent,
      // which is what sends control to the break.
      AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.contributor_btn;
      FotorTextView contributorBtn = ViewBindings.findChildViewById(rootView, id);
      if (contributorBtn == null) {
        break missingId;
      }

      id = R.id.contributor_last_picture;
      FotorTextView contributorLastPicture = ViewBindings.findChildViewById(rootView, id);
      if (contributorLastPicture == null) {
        break missingId;
      }

      id = R.id.contributor_viewpager;
      ViewPager contributorViewpager = ViewBindings.findChildViewById(rootView, id);
      if (contributorViewpager == null) {
        break missingId;
      }

      id = R.id.contributor_works_des;
      FotorTextView contributorWorksDes = ViewBindings.findChildViewById(rootView, id);
      if (contributorWorksDes == null) {
        break missingId;
      }

      id = R.id.honor_wall_container;
      RelativeLayout honorWallContainer = ViewBindings.findChildViewById(rootView, id);
      if (honorWallContainer == null) {
        break missingId;
      }

      id = R.id.latest_picture_container;
      RelativeLayout latestPictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (latestPictureContainer == null) {
        break missingId;
      }

      // The id keeps its mixed-case resource name nickName_view, so renaming it in the layout
      // means changing this reference too.
      id = R.id.nickName_view;
      FotorTextView nickNameView = ViewBindings.findChildViewById(rootView, id);
      if (nickNameView == null) {
        break missingId;
      }

      return new PhotographerHonorWallActivityBinding((FrameLayout) rootView, avatarView,
          contributorBtn, contributorLastPicture, contributorViewpager, contributorWorksDes,
          honorWallContainer, latestPictureContainer, nickNameView);
    }
    // Reached only through a break. id still holds the value of the lookup that failed, and
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
