/*
 * Binds the item_work_detail_comment layout to typed fields: a ConstraintLayout comment row with
 * an avatar, a nickname, a date, text content, like and comment icons, three Lottie animations,
 * two constraint Groups and a nested RecyclerView. inflate builds the tree detached, attaches it
 * only when asked, and always routes it through bind. bind looks up all twenty child ids one after
 * another, in the order the fields are declared. It either constructs the binding with every view
 * present or throws a NullPointerException naming the first id it could not find; only bind calls
 * the private constructor.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.aigc.view.ListMoreTextView;
import com.caldebex.fotorsdk.widget.CommunityNickNameView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemWorkDetailCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling it
   * shows or hides several views in one call.
   */
  @NonNull
  public final Group closeGroup;

  @NonNull
  public final TextView collapse;

  @NonNull
  public final ImageView colseIcon;

  @NonNull
  public final ListMoreTextView content;

  @NonNull
  public final View itemClickView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final View leftDiv;

  @NonNull
  public final LottieAnimationView loadingLottie;

  /**
   * lottieLike, lottieSending and loadingLottie are three separate animation views, and each must
   * exist in the layout even when not animating, because bind treats all of them as required.
   */
  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final LottieAnimationView lottieSending;

  /**
   * A list nested inside each comment row, whose adapter and layout manager are not set by this
   * class, so it shows no items until the code binding the row supplies them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final CommunityNickNameView tvFromNickName;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView viewMore;

  /**
   * The second Group in the row, which, like closeGroup, is found by id only, so the views it
   * references are fixed by the layout and not by this class.
   */
  @NonNull
  public final Group viewMoreGroup;

  @NonNull
  public final ImageView viewMoreIcon;

  private ItemWorkDetailCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull Group closeGroup, @NonNull TextView collapse,
      @NonNull ImageView colseIcon, @NonNull ListMoreTextView content, @NonNull View itemClickView,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull View leftDiv,
      @NonNull LottieAnimationView loadingLottie, @NonNull LottieAnimationView lottieLike,
      @NonNull LottieAnimationView lottieSending, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCancel, @NonNull TextView tvDate,
      @NonNull CommunityNickNameView tvFromNickName, @NonNull TextView tvLikeNum,
      @NonNull TextView viewMore, @NonNull Group viewMoreGroup, @NonNull ImageView viewMoreIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.closeGroup = closeGroup;
    this.collapse = collapse;
    this.colseIcon = colseIcon;
    this.content = content;
    this.itemClickView = itemClickView;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.leftDiv = leftDiv;
    this.loadingLottie = loadingLottie;
    this.lottieLike = lottieLike;
    this.lottieSending = lottieSending;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvDate = tvDate;
    this.tvFromNickName = tvFromNickName;
    this.tvLikeNum = tvLikeNum;
    this.viewMore = viewMore;
    this.viewMoreGroup = viewMoreGroup;
    this.viewMoreIcon = viewMoreIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the row root; with true it would return
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_work_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkDetailCommentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.closeGroup;
      // A Group is a View subclass, so it is found by the same child lookup as ordinary views.
      Group closeGroup = ViewBindings.findChildViewById(rootView, id);
      if (closeGroup == null) {
        break missingId;
      }

      id = R.id.collapse;
      TextView collapse = ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.colseIcon;
      ImageView colseIcon = ViewBindings.findChildViewById(rootView, id);
      if (colseIcon == null) {
        break missingId;
      }

      id = R.id.content;
      ListMoreTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.itemClickView;
      View itemClickView = ViewBindings.findChildViewById(rootView, id);
      if (itemClickView == null) {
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

      id = R.id.leftDiv;
      View leftDiv = ViewBindings.findChildViewById(rootView, id);
      if (leftDiv == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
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

      id = R.id.recyclerView;
      // If the layout lacks this list, binding fails here and no id after it is checked, so the
      // error names only recyclerView.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.viewMore;
      TextView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      id = R.id.viewMoreGroup;
      Group viewMoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreGroup == null) {
        break missingId;
      }

      id = R.id.viewMoreIcon;
      ImageView viewMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreIcon == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all twenty lookups pass, and a root of
      // another type then fails with a ClassCastException instead of the missing-view error.
      return new ItemWorkDetailCommentBinding((ConstraintLayout) rootView, avatar, closeGroup,
          collapse, colseIcon, content, itemClickView, ivComment, ivLike, leftDiv, loadingLottie,
          lottieLike, lottieSending, recyclerView, tvCancel, tvDate, tvFromNickName, tvLikeNum,
          viewMore, viewMoreGroup, viewMoreIcon);
    }
    // For example, with avatar through tvDate present but tvFromNickName absent, id holds
    // R.id.tvFromNickName here, and getResourceName yields its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
