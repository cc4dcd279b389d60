/*
 * Wraps the tutorial detail screen's view tree in an object whose public final fields each hold
 * one view found by ID, so callers can reach views without their own lookups. inflate builds the
 * tree from the activity_tutorial_detail layout and passes its root to bind. bind looks up every
 * ID in turn, binds the network-error section through its own binding class, and only then calls
 * the private constructor. If any one view is absent, bind throws instead of returning, so every
 * instance has all its fields set; instances hold no state beyond these references.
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
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.widget.ExpandableTextView;
import com.caldebex.fotor.widget.XSeekBar;
import com.caldebex.fotorsdk.databinding.ErrorNetWorkCommonBinding;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * The constructor is private, so instances come only from inflate or bind; getRoot returns the
 * view that bind received, cast to ConstraintLayout.
 */
public final class ActivityTutorialDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFull;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivUnfull;

  /**
   * Not a view but a nested binding built from the layout_network view, so that section's children
   * are reached through this object's own fields.
   */
  @NonNull
  public final ErrorNetWorkCommonBinding layoutNetwork;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final XSeekBar sbSeek;

  @NonNull
  public final FotorTextView tvCurrentTime;

  @NonNull
  public final FotorTextView tvDuration;

  @NonNull
  public final FotorTextView tvFeaturesDesc;

  @NonNull
  public final FotorTextView tvTitle;

  @NonNull
  public final ExpandableTextView tvTutorialDesc;

  @NonNull
  public final TextView tvTutorialTitle;

  @NonNull
  public final View tvTutorialTitleAnchor;

  @NonNull
  public final View viewBottomBarAnchor;

  @NonNull
  public final View viewCenterBg;

  @NonNull
  public final PlayerView viewPlayer;

  @NonNull
  public final View viewPlayerBg;

  @NonNull
  public final View viewTimeSeparate;

  @NonNull
  public final View viewTopBarAnchor;

  @NonNull
  public final View viewTutorialDescBg;

  /**
   * Only bind calls this, after checking that every argument is non-null, which is what keeps the
   * NonNull annotations on the fields true.
   */
  private ActivityTutorialDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFull, @NonNull ImageView ivMute, @NonNull ImageView ivPlay,
      @NonNull ImageView ivUnfull, @NonNull ErrorNetWorkCommonBinding layoutNetwork,
      @NonNull LottieAnimationView lottieLoading, @NonNull RecyclerView rvFeatures,
      @NonNull XSeekBar sbSeek, @NonNull FotorTextView tvCurrentTime,
      @NonNull FotorTextView tvDuration, @NonNull FotorTextView tvFeaturesDesc,
      @NonNull FotorTextView tvTitle, @NonNull ExpandableTextView tvTutorialDesc,
      @NonNull TextView tvTutorialTitle, @NonNull View tvTutorialTitleAnchor,
      @NonNull View viewBottomBarAnchor, @NonNull View viewCenterBg, @NonNull PlayerView viewPlayer,
      @NonNull View viewPlayerBg, @NonNull View viewTimeSeparate, @NonNull View viewTopBarAnchor,
      @NonNull View viewTutorialDescBg) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFull = ivFull;
    this.ivMute = ivMute;
    this.ivPlay = ivPlay;
    this.ivUnfull = ivUnfull;
    this.layoutNetwork = layoutNetwork;
    this.lottieLoading = lottieLoading;
    this.rvFeatures = rvFeatures;
    this.sbSeek = sbSeek;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
    this.tvFeaturesDesc = tvFeaturesDesc;
    this.tvTitle = tvTitle;
    this.tvTutorialDesc = tvTutorialDesc;
    this.tvTutorialTitle = tvTutorialTitle;
    this.tvTutorialTitleAnchor = tvTutorialTitleAnchor;
    this.viewBottomBarAnchor = viewBottomBarAnchor;
    this.viewCenterBg = viewCenterBg;
    this.viewPlayer = viewPlayer;
    this.viewPlayerBg = viewPlayerBg;
    this.viewTimeSeparate = viewTimeSeparate;
    this.viewTopBarAnchor = viewTopBarAnchor;
    this.viewTutorialDescBg = viewTutorialDescBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, not a copy, so changes made through it show up in the
    // bound tree.
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root is neither attached nor given
   * parent-specific layout params by the inflater.
   */
  @NonNull
  public static ActivityTutorialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the inflater build layout params
    // suited to the parent's type, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_tutorial_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required ID in a fixed order and stops at the first one not found. For example, if
   * iv_back is found but iv_full is not, the block is left with id still equal to R.id.iv_full and
   * the exception names that view; later views are never looked up.
   */
  @NonNull
  public static ActivityTutorialDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, for the error message below.
    int id;
    // Breaking out of this block skips the return and falls through to the throw; the block cannot
    // finish normally because it ends in a return.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_full;
      ImageView ivFull = ViewBindings.findChildViewById(rootView, id);
      if (ivFull == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_unfull;
      ImageView ivUnfull = ViewBindings.findChildViewById(rootView, id);
      if (ivUnfull == null) {
        break missingId;
      }

      id = R.id.layout_network;
      View layoutNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetwork == null) {
        break missingId;
      }
      // The nested bind runs as soon as the container is found and may itself throw if the
      // container lacks one of its own required children, before the remaining lookups here run.
      ErrorNetWorkCommonBinding binding_layoutNetwork = ErrorNetWorkCommonBinding.bind(layoutNetwork);

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.rv_features;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      id = R.id.sb_seek;
      XSeekBar sbSeek = ViewBindings.findChildViewById(rootView, id);
      if (sbSeek == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      FotorTextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      FotorTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_features_desc;
      FotorTextView tvFeaturesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturesDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FotorTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_desc;
      ExpandableTextView tvTutorialDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialDesc == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_title;
      TextView tvTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialTitle == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_title_anchor;
      View tvTutorialTitleAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialTitleAnchor == null) {
        break missingId;
      }

      id = R.id.view_bottom_bar_anchor;
      View viewBottomBarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBarAnchor == null) {
        break missingId;
      }

      id = R.id.view_center_bg;
      View viewCenterBg = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterBg == null) {
        break missingId;
      }

      id = R.id.view_player;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      id = R.id.view_player_bg;
      View viewPlayerBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerBg == null) {
        break missingId;
      }

      id = R.id.view_time_separate;
      View viewTimeSeparate = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeSeparate == null) {
        break missingId;
      }

      id = R.id.view_top_bar_anchor;
      View viewTopBarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBarAnchor == null) {
        break missingId;
      }

      id = R.id.view_tutorial_desc_bg;
      View viewTutorialDescBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTutorialDescBg == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; a root of another type throws
      // ClassCastException here even though every child was found.
      return new ActivityTutorialDetailBinding((ConstraintLayout) rootView, ivBack, ivFull, ivMute,
          ivPlay, ivUnfull, binding_layoutNetwork, lottieLoading, rvFeatures, sbSeek,
          tvCurrentTime, tvDuration, tvFeaturesDesc, tvTitle, tvTutorialDesc, tvTutorialTitle,
          tvTutorialTitleAnchor, viewBottomBarAnchor, viewCenterBg, viewPlayer, viewPlayerBg,
          viewTimeSeparate, viewTopBarAnchor, viewTutorialDescBg);
    }
    // Turns the numeric ID into its full resource name of the form package:id/entry, so the
    // message reads like "Missing required view with ID: <package>:id/iv_full" rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that want to catch lookup
    // failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
