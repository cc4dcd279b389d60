/*
 * Gives typed access to every child of the item_list_work layout, so callers use fields instead of
 * repeated findViewById calls. The inflate overloads create the view tree and hand its root to
 * bind, and bind can also be called directly on a root inflated elsewhere. bind looks up each id
 * in a fixed order and calls the private constructor only when all are found, so every field of a
 * constructed binding is non-null. Fields are final and set once, so the binding reflects the tree
 * as it was at bind time, and views added or replaced later are not picked up.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.aigc.view.ListMoreTextView;
import com.caldebex.fotor.main.discover.FotorPlayerView;
import com.caldebex.fotorsdk.widget.CommunityNickNameView;
import com.caldebex.fotorsdk.widget.FollowButtonView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LongPressImageView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nex3z.flowlayout.FlowLayout;

public final class ItemListWorkBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, and bind
   * passes the same root object to both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View bottomMargin;

  /**
   * This is the androidx.legacy Space class, so a view of any other class under this id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final ImageView commentIv;

  @NonNull
  public final ImageView comparisonView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ListMoreTextView desc;

  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final ImageView forwardIv;

  @NonNull
  public final ConstraintLayout headLayout;

  /**
   * Typed LongPressImageView rather than a platform ImageView, so the view under this id must be
   * that class or a subclass.
   */
  @NonNull
  public final LongPressImageView imageView;

  @NonNull
  public final ImageView ivAiIcon;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivRemixIcon;

  @NonNull
  public final ImageView ivRightArrowIcon;

  /**
   * Bound from the snake_case id iv_show_origin, unlike the camelCase ids of the other fields.
   */
  @NonNull
  public final ImageButton ivShowOrigin;

  @NonNull
  public final ConstraintLayout layoutEvelov;

  @NonNull
  public final ConstraintLayout layoutPrompt;

  @NonNull
  public final ConstraintLayout layoutReward;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final ImageView listRewardIv;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final FotorPlayerView playerView;

  @NonNull
  public final ImageView rewardIcon;

  /**
   * Not found by id: bind stores the root itself here, so this is the same instance getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final FlowLayout tagsContainer;

  @NonNull
  public final ImageView tagsExpandIcon;

  @NonNull
  public final TextView tvDate;

  /**
   * Named like a TextView but typed FollowButtonView, so a plain TextView under this id would make
   * bind fail with ClassCastException.
   */
  @NonNull
  public final FollowButtonView tvFollow;

  /**
   * Typed CommunityNickNameView, so bind requires that class under the tvName id.
   */
  @NonNull
  public final CommunityNickNameView tvName;

  @NonNull
  public final FotorTextView tvNums;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final FotorTextView tvRemix;

  @NonNull
  public final TextView tvTotalReward;

  /**
   * Private so that instances come only from bind, which has already checked each argument. The
   * constructor stores them without further checks or side effects.
   */
  private ItemListWorkBinding(@NonNull ConstraintLayout rootView_, @NonNull View bottomMargin,
      @NonNull Space bottomSpace, @NonNull LinearLayout commentContainer,
      @NonNull ImageView commentIv, @NonNull ImageView comparisonView,
      @NonNull ConstraintLayout contentLayout, @NonNull ListMoreTextView desc,
      @NonNull ImageView downloadIv, @NonNull ImageView forwardIv,
      @NonNull ConstraintLayout headLayout, @NonNull LongPressImageView imageView,
      @NonNull ImageView ivAiIcon, @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivRemixIcon,
      @NonNull ImageView ivRightArrowIcon, @NonNull ImageButton ivShowOrigin,
      @NonNull ConstraintLayout layoutEvelov, @NonNull ConstraintLayout layoutPrompt,
      @NonNull ConstraintLayout layoutReward, @NonNull ImageView likeIv,
      @NonNull ImageView listRewardIv, @NonNull LottieAnimationView lottieAnim,
      @NonNull LottieAnimationView lottieLike, @NonNull ImageView moreIv,
      @NonNull FotorPlayerView playerView, @NonNull ImageView rewardIcon,
      @NonNull ConstraintLayout rootView, @NonNull ImageView shareIv,
      @NonNull FlowLayout tagsContainer, @NonNull ImageView tagsExpandIcon, @NonNull TextView tvDate,
      @NonNull FollowButtonView tvFollow, @NonNull CommunityNickNameView tvName,
      @NonNull FotorTextView tvNums, @NonNull TextView tvPrompt, @NonNull FotorTextView tvRemix,
      @NonNull TextView tvTotalReward) {
    this.rootView_ = rootView_;
    this.bottomMargin = bottomMargin;
    this.bottomSpace = bottomSpace;
    this.commentContainer = commentContainer;
    this.commentIv = commentIv;
    this.comparisonView = comparisonView;
    this.contentLayout = contentLayout;
    this.desc = desc;
    this.downloadIv = downloadIv;
    this.forwardIv = forwardIv;
    this.headLayout = headLayout;
    this.imageView = imageView;
    this.ivAiIcon = ivAiIcon;
    this.ivAvatar = ivAvatar;
    this.ivRemixIcon = ivRemixIcon;
    this.ivRightArrowIcon = ivRightArrowIcon;
    this.ivShowOrigin = ivShowOrigin;
    this.layoutEvelov = layoutEvelov;
    this.layoutPrompt = layoutPrompt;
    this.layoutReward = layoutReward;
    this.likeIv = likeIv;
    this.listRewardIv = listRewardIv;
    this.lottieAnim = lottieAnim;
    this.lottieLike = lottieLike;
    this.moreIv = moreIv;
    this.playerView = playerView;
    this.rewardIcon = rewardIcon;
    this.rootView = rootView;
    this.shareIv = shareIv;
    this.tagsContainer = tagsContainer;
    this.tagsExpandIcon = tagsExpandIcon;
    this.tvDate = tvDate;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
    this.tvNums = tvNums;
    this.tvPrompt = tvPrompt;
    this.tvRemix = tvRemix;
    this.tvTotalReward = tvTotalReward;
  }

  /**
   * Returns the view that was passed to bind, whether inflate created it or the caller supplied
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_ attributes get no LayoutParams from
   * a container, and the caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static ItemListWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used twice: LayoutInflater reads it to build the root's LayoutParams, and addView
   * uses it when attachToParent is true, so in that case parent must be non-null.
   */
  @NonNull
  public static ItemListWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns the parent, and bind would
    // then search and cast the parent instead of the new root.
    View root = inflater.inflate(R.layout.item_list_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, but bind only searches the new root's subtree, so the views
    // found are the same either way.
    return bind(root);
  }

  /**
   * Checks each id in the order listed and stops at the first one missing. For example, if likeIv
   * and tvDate are both absent, the exception names likeIv, since it is checked first.
   */
  @NonNull
  public static ItemListWorkBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming its id.
    int id;
    // id is declared before this labelled block so that after a break it still holds the id whose
    // lookup failed. The block itself ends in a return, so control only gets past it through a
    // break.
    missingId: {
      id = R.id.bottomMargin;
      // findChildViewById returns null when no descendant has the id. Its generic result is cast
      // to the declared type on assignment, so a view of the wrong class throws ClassCastException
      // here instead of breaking.
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.commentContainer;
      LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.commentIv;
      ImageView commentIv = ViewBindings.findChildViewById(rootView, id);
      if (commentIv == null) {
        break missingId;
      }

      id = R.id.comparisonView;
      ImageView comparisonView = ViewBindings.findChildViewById(rootView, id);
      if (comparisonView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.desc;
      ListMoreTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.downloadIv;
      ImageView downloadIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.forwardIv;
      ImageView forwardIv = ViewBindings.findChildViewById(rootView, id);
      if (forwardIv == null) {
        break missingId;
      }

      id = R.id.headLayout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      LongPressImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivAiIcon;
      ImageView ivAiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiIcon == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRemixIcon;
      ImageView ivRemixIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRemixIcon == null) {
        break missingId;
      }

      id = R.id.ivRightArrowIcon;
      ImageView ivRightArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_show_origin;
      ImageButton ivShowOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivShowOrigin == null) {
        break missingId;
      }

      id = R.id.layoutEvelov;
      ConstraintLayout layoutEvelov = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvelov == null) {
        break missingId;
      }

      id = R.id.layoutPrompt;
      ConstraintLayout layoutPrompt = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrompt == null) {
        break missingId;
      }

      id = R.id.layoutReward;
      ConstraintLayout layoutReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.likeIv;
      ImageView likeIv = ViewBindings.findChildViewById(rootView, id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.listRewardIv;
      ImageView listRewardIv = ViewBindings.findChildViewById(rootView, id);
      if (listRewardIv == null) {
        break missingId;
      }

      id = R.id.lottieAnim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.lottieLike;
      LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
      if (lottieLike == null) {
        break missingId;
      }

      id = R.id.moreIv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.playerView;
      FotorPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rewardIcon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      // There is no lookup for rootView: the root itself fills that field. This step cannot break;
      // it can only throw ClassCastException when the root is not a ConstraintLayout, and that
      // happens before the remaining ids are checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.shareIv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.tagsContainer;
      FlowLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tagsExpandIcon;
      ImageView tagsExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagsExpandIcon == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      FollowButtonView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvName;
      CommunityNickNameView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNums;
      FotorTextView tvNums = ViewBindings.findChildViewById(rootView, id);
      if (tvNums == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvRemix;
      FotorTextView tvRemix = ViewBindings.findChildViewById(rootView, id);
      if (tvRemix == null) {
        break missingId;
      }

      id = R.id.tvTotalReward;
      TextView tvTotalReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReward == null) {
        break missingId;
      }

      // The root is cast again for rootView_. It and rootView2 are the same object, so getRoot and
      // the rootView field always agree.
      return new ItemListWorkBinding((ConstraintLayout) rootView, bottomMargin, bottomSpace,
          commentContainer, commentIv, comparisonView, contentLayout, desc, downloadIv, forwardIv,
          headLayout, imageView, ivAiIcon, ivAvatar, ivRemixIcon, ivRightArrowIcon, ivShowOrigin,
          layoutEvelov, layoutPrompt, layoutReward, likeIv, listRewardIv, lottieAnim, lottieLike,
          moreIv, playerView, rewardIcon, rootView2, shareIv, tagsContainer, tagsExpandIcon, tvDate,
          tvFollow, tvName, tvNums, tvPrompt, tvRemix, tvTotalReward);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise, so a layout mismatch
    // surfaces at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
