/*
 * Binds the item_work_detail_sub_comment layout, a ConstraintLayout reply row, to typed fields.
 * The row has an avatar, content text, two nickname views and an icon, like and comment controls,
 * and two Lottie animations. Both inflate overloads funnel into bind, which requires all twelve
 * child ids, checks them in declaration order and throws with the resource name of the first
 * absent one. Unlike the top-level comment binding, it has no nested list, no Groups and no
 * loading animation.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.aigc.view.ListMoreTextView;
import com.caldebex.fotorsdk.widget.CommunityNickNameView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemWorkDetailSubCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * The same ListMoreTextView class as the top-level comment's content, so code filling either
   * row's text can treat both fields alike.
   */
  @NonNull
  public final ListMoreTextView content;

  @NonNull
  public final ImageView iconToNickName;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final LottieAnimationView lottieSending;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final CommunityNickNameView tvFromNickName;

  @NonNull
  public final TextView tvLikeNum;

  /**
   * The same view class as tvFromNickName, so the two are told apart only by their ids, and
   * swapping the ids in the layout swaps what each field shows without any error.
   */
  @NonNull
  public final CommunityNickNameView tvToNickName;

  private ItemWorkDetailSubCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull ListMoreTextView content,
      @NonNull ImageView iconToNickName, @NonNull ImageView ivComment, @NonNull ImageView ivLike,
      @NonNull LottieAnimationView lottieLike, @NonNull LottieAnimationView lottieSending,
      @NonNull TextView tvCancel, @NonNull TextView tvDate,
      @NonNull CommunityNickNameView tvFromNickName, @NonNull TextView tvLikeNum,
      @NonNull CommunityNickNameView tvToNickName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.iconToNickName = iconToNickName;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.lottieLike = lottieLike;
    this.lottieSending = lottieSending;
    this.tvCancel = tvCancel;
    this.tvDate = tvDate;
    this.tvFromNickName = tvFromNickName;
    this.tvLikeNum = tvLikeNum;
    this.tvToNickName = tvToNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkDetailSubCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Omitting a parent inflates the row with no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkDetailSubCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return parent, so attachment is done separately
    // and bind always receives the row root.
    View root = inflater.inflate(R.layout.item_work_detail_sub_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkDetailSubCommentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      ListMoreTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iconToNickName;
      ImageView iconToNickName = ViewBindings.findChildViewById(rootView, id);
      if (iconToNickName == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.lottieLike;
      LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
      if (lottieLike == null) {
        break missingId;
      }

      id = R.id.lottieSending;
      LottieAnimationView lottieSending = ViewBindings.findChildViewById(rootView, id);
      if (lottieSending == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFromNickName;
      CommunityNickNameView tvFromNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromNickName == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvToNickName;
      // This is the last lookup, so reaching the constructor means all twelve views were found and
      // no field of a built binding is null.
      CommunityNickNameView tvToNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvToNickName == null) {
        break missingId;
      }

      // The root's class is not checked until this cast, so a root other than a ConstraintLayout
      // fails with a ClassCastException even though every lookup passed.
      return new ItemWorkDetailSubCommentBinding((ConstraintLayout) rootView, avatar, content,
          iconToNickName, ivComment, ivLike, lottieLike, lottieSending, tvCancel, tvDate,
          tvFromNickName, tvLikeNum, tvToNickName);
    }
    // For example, if only tvToNickName is missing, the first eleven lookups succeed and the
    // message names tvToNickName; if avatar is missing too, only avatar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
