/*
 * Binds the main photo detail layout: a LinearLayout root with twenty-three descendant views, each
 * held in a public final field. These are six ImageViews, nine FotorTextViews, two plain Views,
 * three containers, a DynamicHeightImageView, a UserRoleView and a CircleProgressAnimView. inflate
 * creates the view tree and passes it to bind. bind searches for every child by ID in a fixed
 * order, stops at the first one absent and throws with that ID's resource name. Otherwise it
 * builds the binding through the private constructor. That constructor is reached only from bind
 * after every check passes, so each field of an instance is non-null.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.CircleProgressAnimView;
import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.photoeffectstudio.R;

public final class ConPhotoDetailViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  /**
   * circlePointOne and circlePointTwo are typed as plain View, so bind accepts any view class
   * under those IDs. Callers get only base View methods unless they cast.
   */
  @NonNull
  public final View circlePointOne;

  @NonNull
  public final View circlePointTwo;

  @NonNull
  public final ImageView commentBtn;

  /**
   * Every lookup in bind starts from the root. Moving a child into or out of a container such as
   * this one in the layout does not change how that child's field is resolved.
   */
  @NonNull
  public final LinearLayout countAndStatusView;

  /**
   * favoriteAnimView and favoriteBtn are separate ImageViews with their own IDs. Removing either
   * from the layout makes bind throw, even if the other remains.
   */
  @NonNull
  public final ImageView favoriteAnimView;

  @NonNull
  public final ImageView favoriteBtn;

  @NonNull
  public final FotorTextView fromAuthorView;

  @NonNull
  public final FotorTextView fullImageBtn;

  @NonNull
  public final ImageView joinSaleBtn;

  @NonNull
  public final FotorTextView photoCollectCount;

  @NonNull
  public final FotorTextView photoCommentCount;

  /**
   * The field type fixes DynamicHeightImageView, so if the layout uses another view class under
   * photo_image_view, the implicit cast in bind fails.
   */
  @NonNull
  public final DynamicHeightImageView photoImageView;

  @NonNull
  public final LinearLayout photoInfoContainer;

  @NonNull
  public final ImageView photoMoreBtn;

  @NonNull
  public final ImageView photoShareBtn;

  @NonNull
  public final FotorTextView photoStatus;

  @NonNull
  public final FotorTextView photoTimeView;

  @NonNull
  public final FotorTextView unfoldBtn;

  /**
   * This is the same UserRoleView type that the collector list item binding exposes as ivAvatar.
   */
  @NonNull
  public final UserRoleView userAvatarView;

  @NonNull
  public final CircleProgressAnimView userFollowAnim;

  @NonNull
  public final FotorTextView userFollowBtn;

  @NonNull
  public final FotorTextView userNameView;

  /**
   * Parameters follow the alphabetical field order used by bind's lookups. Many share the type
   * FotorTextView or ImageView, so swapping two arguments would still compile but would bind the
   * wrong views.
   */
  private ConPhotoDetailViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull View circlePointOne,
      @NonNull View circlePointTwo, @NonNull ImageView commentBtn,
      @NonNull LinearLayout countAndStatusView, @NonNull ImageView favoriteAnimView,
      @NonNull ImageView favoriteBtn, @NonNull FotorTextView fromAuthorView,
      @NonNull FotorTextView fullImageBtn, @NonNull ImageView joinSaleBtn,
      @NonNull FotorTextView photoCollectCount, @NonNull FotorTextView photoCommentCount,
      @NonNull DynamicHeightImageView photoImageView, @NonNull LinearLayout photoInfoContainer,
      @NonNull ImageView photoMoreBtn, @NonNull ImageView photoShareBtn,
      @NonNull FotorTextView photoStatus, @NonNull FotorTextView photoTimeView,
      @NonNull FotorTextView unfoldBtn, @NonNull UserRoleView userAvatarView,
      @NonNull CircleProgressAnimView userFollowAnim, @NonNull FotorTextView userFollowBtn,
      @NonNull FotorTextView userNameView) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.circlePointOne = circlePointOne;
    this.circlePointTwo = circlePointTwo;
    this.commentBtn = commentBtn;
    this.countAndStatusView = countAndStatusView;
    this.favoriteAnimView = favoriteAnimView;
    this.favoriteBtn = favoriteBtn;
    this.fromAuthorView = fromAuthorView;
    this.fullImageBtn = fullImageBtn;
    this.joinSaleBtn = joinSaleBtn;
    this.photoCollectCount = photoCollectCount;
    this.photoCommentCount = photoCommentCount;
    this.photoImageView = photoImageView;
    this.photoInfoContainer = photoInfoContainer;
    this.photoMoreBtn = photoMoreBtn;
    this.photoShareBtn = photoShareBtn;
    this.photoStatus = photoStatus;
    this.photoTimeView = photoTimeView;
    this.unfoldBtn = unfoldBtn;
    this.userAvatarView = userAvatarView;
    this.userFollowAnim = userFollowAnim;
    this.userFollowBtn = userFollowBtn;
    this.userNameView = userNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConPhotoDetailViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConPhotoDetailViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return the parent, and bind would
    // then cast the parent to LinearLayout. Attachment, when wanted, happens through addView.
    View root = inflater.inflate(R.layout.con_photo_detail_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConPhotoDetailViewLayoutBinding bind(@NonNull View rootView) {
    // id has no initializer. The compiler still accepts its use after the block because every
    // break assigns id first and the success path returns.
    int id;
    missingId: {
      // If only user_name_view is missing, all twenty-two earlier lookups run and succeed before
      // it is reported. If avatar_container is missing, nothing else is searched.
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, R.id.avatar_container);
      if (avatarContainer == null) {
        id = R.id.avatar_container;
        break missingId;
      }
      View circlePointOne = ViewBindings.findChildViewById(rootView, R.id.circle_point_one);
      if (circlePointOne == null) {
        id = R.id.circle_point_one;
        break missingId;
      }
      View circlePointTwo = ViewBindings.findChildViewById(rootView, R.id.circle_point_two);
      if (circlePointTwo == null) {
        id = R.id.circle_point_two;
        break missingId;
      }
      ImageView commentBtn = ViewBindings.findChildViewById(rootView, R.id.comment_btn);
      if (commentBtn == null) {
        id = R.id.comment_btn;
        break missingId;
      }
      LinearLayout countAndStatusView = ViewBindings.findChildViewById(rootView, R.id.count_and_status_view);
      if (countAndStatusView == null) {
        id = R.id.count_and_status_view;
        break missingId;
      }
      ImageView favoriteAnimView = ViewBindings.findChildViewById(rootView, R.id.favorite_anim_view);
      if (favoriteAnimView == null) {
        id = R.id.favorite_anim_view;
        break missingId;
      }
      ImageView favoriteBtn = ViewBindings.findChildViewById(rootView, R.id.favorite_btn);
      if (favoriteBtn == null) {
        id = R.id.favorite_btn;
        break missingId;
      }
      FotorTextView fromAuthorView = ViewBindings.findChildViewById(rootView, R.id.from_author_view);
      if (fromAuthorView == null) {
        id = R.id.from_author_view;
        break missingId;
      }
      FotorTextView fullImageBtn = ViewBindings.findChildViewById(rootView, R.id.full_image_btn);
      if (fullImageBtn == null) {
        id = R.id.full_image_btn;
        break missingId;
      }
      ImageView joinSaleBtn = ViewBindings.findChildViewById(rootView, R.id.join_sale_btn);
      if (joinSaleBtn == null) {
        id = R.id.join_sale_btn;
        break missingId;
      }
      FotorTextView photoCollectCount = ViewBindings.findChildViewById(rootView, R.id.photo_collect_count);
      if (photoCollectCount == null) {
        id = R.id.photo_collect_count;
        break missingId;
      }
      FotorTextView photoCommentCount = ViewBindings.findChildViewById(rootView, R.id.photo_comment_count);
      if (photoCommentCount == null) {
        id = R.id.photo_comment_count;
        break missingId;
      }
      DynamicHeightImageView photoImageView = ViewBindings.findChildViewById(rootView, R.id.photo_image_view);
      if (photoImageView == null) {
        id = R.id.photo_image_view;
        break missingId;
      }
      LinearLayout photoInfoContainer = ViewBindings.findChildViewById(rootView, R.id.photo_info_container);
      if (photoInfoContainer == null) {
        id = R.id.photo_info_container;
        break missingId;
      }
      ImageView photoMoreBtn = ViewBindings.findChildViewById(rootView, R.id.photo_more_btn);
      if (photoMoreBtn == null) {
        id = R.id.photo_more_btn;
        break missingId;
      }
      ImageView photoShareBtn = ViewBindings.findChildViewById(rootView, R.id.photo_share_btn);
      if (photoShareBtn == null) {
        id = R.id.photo_share_btn;
        break missingId;
      }
      FotorTextView photoStatus = ViewBindings.findChildViewById(rootView, R.id.photo_status);
      if (photoStatus == null) {
        id = R.id.photo_status;
        break missingId;
      }
      FotorTextView photoTimeView = ViewBindings.findChildViewById(rootView, R.id.photo_time_view);
      if (photoTimeView == null) {
        id = R.id.photo_time_view;
        break missingId;
      }
      FotorTextView unfoldBtn = ViewBindings.findChildViewById(rootView, R.id.unfold_btn);
      if (unfoldBtn == null) {
        id = R.id.unfold_btn;
        break missingId;
      }
      UserRoleView userAvatarView = ViewBindings.findChildViewById(rootView, R.id.user_avatar_view);
      if (userAvatarView == null) {
        id = R.id.user_avatar_view;
        break missingId;
      }
      CircleProgressAnimView userFollowAnim = ViewBindings.findChildViewById(rootView, R.id.user_follow_anim);
      if (userFollowAnim == null) {
        id = R.id.user_follow_anim;
        break missingId;
      }
      FotorTextView userFollowBtn = ViewBindings.findChildViewById(rootView, R.id.user_follow_btn);
      if (userFollowBtn == null) {
        id = R.id.user_follow_btn;
        break missingId;
      }
      FotorTextView userNameView = ViewBindings.findChildViewById(rootView, R.id.user_name_view);
      if (userNameView == null) {
        id = R.id.user_name_view;
        break missingId;
      }
      // The root cast comes last. A root of the wrong type surfaces as ClassCastException only
      // when all twenty-three IDs were found, and a missing ID is reported first.
      return new ConPhotoDetailViewLayoutBinding((LinearLayout) rootView, avatarContainer,
          circlePointOne, circlePointTwo, commentBtn, countAndStatusView, favoriteAnimView,
          favoriteBtn, fromAuthorView, fullImageBtn, joinSaleBtn, photoCollectCount,
          photoCommentCount, photoImageView, photoInfoContainer, photoMoreBtn, photoShareBtn,
          photoStatus, photoTimeView, unfoldBtn, userAvatarView, userFollowAnim, userFollowBtn,
          userNameView);
    }
    // The message ends with the name in package:type/entry form, for example one ending in
    // :id/photo_status when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
