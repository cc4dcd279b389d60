/*
 * Holds the activity_reward layout's views, with a FrameLayout as its top view, as typed public
 * fields filled in one pass by bind. inflate creates the tree and passes it to bind, which checks
 * each required id in field order. The first id that is not found ends the pass with a
 * NullPointerException naming it. Four ids point at included layouts: an error layout, the
 * toolbar, and two copies of the same reward-detail layout. Each is stored as its own binding
 * object, built from the view found under that id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout;
import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.fotorsdk.databinding.ErrorNetWorkCommonBinding;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field it
 * returns is non-null.
 */
public final class ActivityRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentList;

  @NonNull
  public final ImageView ivSettleStatus;

  @NonNull
  public final ConstraintLayout layoutAuthorReward;

  @NonNull
  public final ErrorNetWorkCommonBinding layoutError;

  @NonNull
  public final ConstraintLayout layoutInteractionRewards;

  @NonNull
  public final ConstraintLayout layoutReward;

  /**
   * peopleAuthor and rewardAuthor share the ItemRewardDetailBinding type. Each wraps a separate
   * include under its own id, so their inner views are distinct objects.
   */
  @NonNull
  public final ItemRewardDetailBinding peopleAuthor;

  @NonNull
  public final ItemRewardDetailBinding rewardAuthor;

  @NonNull
  public final ImageView rightarr1;

  @NonNull
  public final ImageView rightarr2;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final PixSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AigcToolbarBinding toolBar;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView totalRewardTv;

  @NonNull
  public final FotorTextView tvBounds;

  @NonNull
  public final FotorTextView tvSettleStatus;

  /**
   * Only bind calls this, after every argument has passed its null check, so the constructor just
   * stores them.
   */
  private ActivityRewardBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentList, @NonNull ImageView ivSettleStatus,
      @NonNull ConstraintLayout layoutAuthorReward, @NonNull ErrorNetWorkCommonBinding layoutError,
      @NonNull ConstraintLayout layoutInteractionRewards,
      @NonNull ConstraintLayout layoutReward, @NonNull ItemRewardDetailBinding peopleAuthor,
      @NonNull ItemRewardDetailBinding rewardAuthor, @NonNull ImageView rightarr1,
      @NonNull ImageView rightarr2, @NonNull MultiStateView stateView,
      @NonNull PixSwipeRefreshLayout swipeRefreshLayout, @NonNull AigcToolbarBinding toolBar,
      @NonNull ImageView topBg, @NonNull TextView totalRewardTv, @NonNull FotorTextView tvBounds,
      @NonNull FotorTextView tvSettleStatus) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.ivSettleStatus = ivSettleStatus;
    this.layoutAuthorReward = layoutAuthorReward;
    this.layoutError = layoutError;
    this.layoutInteractionRewards = layoutInteractionRewards;
    this.layoutReward = layoutReward;
    this.peopleAuthor = peopleAuthor;
    this.rewardAuthor = rewardAuthor;
    this.rightarr1 = rightarr1;
    this.rightarr2 = rightarr2;
    this.stateView = stateView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
    this.topBg = topBg;
    this.totalRewardTv = totalRewardTv;
    this.tvBounds = tvBounds;
    this.tvSettleStatus = tvSettleStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value equal to the layout's own root, while still
    // using parent for layout params, so bind receives the FrameLayout it expects.
    View root = inflater.inflate(R.layout.activity_reward, parent, false);
    if (attachToParent) {
      // The view is added to parent before bind runs, so a missing required id still leaves root
      // attached when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, leaving id set to the
    // view that was not found. Because checks run in order, if both stateView and topBg are
    // absent, stateView is reported, since it comes first.
    missingId: {
      id = R.id.contentList;
      ConstraintLayout contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.ivSettleStatus;
      ImageView ivSettleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSettleStatus == null) {
        break missingId;
      }

      id = R.id.layoutAuthorReward;
      ConstraintLayout layoutAuthorReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthorReward == null) {
        break missingId;
      }

      id = R.id.layoutError;
      // Looked up as a plain View, because the typed access comes from
      // ErrorNetWorkCommonBinding.bind on the next step.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, so whatever it throws appears before
      // any missing id that is checked later, such as peopleAuthor.
      ErrorNetWorkCommonBinding binding_layoutError = ErrorNetWorkCommonBinding.bind(layoutError);

      id = R.id.layoutInteractionRewards;
      ConstraintLayout layoutInteractionRewards = ViewBindings.findChildViewById(rootView, id);
      if (layoutInteractionRewards == null) {
        break missingId;
      }

      id = R.id.layoutReward;
      ConstraintLayout layoutReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.peopleAuthor;
      View peopleAuthor = ViewBindings.findChildViewById(rootView, id);
      if (peopleAuthor == null) {
        break missingId;
      }
      // The same bind method is applied to two different views. If the ids were swapped in the
      // layout, the two fields would swap contents with no error.
      ItemRewardDetailBinding binding_peopleAuthor = ItemRewardDetailBinding.bind(peopleAuthor);

      id = R.id.rewardAuthor;
      View rewardAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rewardAuthor == null) {
        break missingId;
      }
      ItemRewardDetailBinding binding_rewardAuthor = ItemRewardDetailBinding.bind(rewardAuthor);

      id = R.id.rightarr1;
      ImageView rightarr1 = ViewBindings.findChildViewById(rootView, id);
      if (rightarr1 == null) {
        break missingId;
      }

      id = R.id.rightarr2;
      ImageView rightarr2 = ViewBindings.findChildViewById(rootView, id);
      if (rightarr2 == null) {
        break missingId;
      }

      id = R.id.stateView;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      PixSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Toolbar views are reached through this nested binding, not through a View field.
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      id = R.id.topBg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.totalRewardTv;
      TextView totalRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (totalRewardTv == null) {
        break missingId;
      }

      id = R.id.tvBounds;
      FotorTextView tvBounds = ViewBindings.findChildViewById(rootView, id);
      if (tvBounds == null) {
        break missingId;
      }

      id = R.id.tvSettleStatus;
      FotorTextView tvSettleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSettleStatus == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all ids have been found, so a missing view is
      // reported ahead of a wrong root type.
      return new ActivityRewardBinding((FrameLayout) rootView, contentList, ivSettleStatus,
          layoutAuthorReward, binding_layoutError, layoutInteractionRewards, layoutReward,
          binding_peopleAuthor, binding_rewardAuthor, rightarr1, rightarr2, stateView,
          swipeRefreshLayout, binding_toolBar, topBg, totalRewardTv, tvBounds, tvSettleStatus);
    }
    // Produces a readable name such as com.caldebex.photoeffectstudio:id/stateView for the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind from ever returning null, which matches its @NonNull annotation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
