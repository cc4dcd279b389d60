/*
 * Gives typed access to the views of the activity_feed_guide_testb layout. inflate builds the tree
 * and calls bind, which looks up each listed id under the root and passes the results to the
 * private constructor. There are no included layouts here, so every field is a widget found
 * directly by id. The first id that comes back null ends bind with a NullPointerException naming
 * it, so an instance exists only when all views are present.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class ActivityFeedGuideTestbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clProTag;

  @NonNull
  public final RoundConstraintLayout clSkip;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LottieAnimationView lottieNextRipple;

  @NonNull
  public final RoundConstraintLayout lottieNextRippleWrapper;

  @NonNull
  public final LottieAnimationView lottieNextTap;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final FotorTextView tvNext;

  @NonNull
  public final FotorTextView tvProTag;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any view class under this id passes the assignment in bind.
   */
  @NonNull
  public final View viewTopAnchor;

  /**
   * Private; bind calls it only after every lookup succeeded, which is what keeps all fields
   * non-null.
   */
  private ActivityFeedGuideTestbBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clProTag, @NonNull RoundConstraintLayout clSkip,
      @NonNull FrameLayout flFragment, @NonNull LinearLayout llIndicator,
      @NonNull LottieAnimationView lottieNextRipple,
      @NonNull RoundConstraintLayout lottieNextRippleWrapper,
      @NonNull LottieAnimationView lottieNextTap, @NonNull TextView tvDesc,
      @NonNull FotorTextView tvNext, @NonNull FotorTextView tvProTag, @NonNull TextView tvSkip,
      @NonNull TextView tvTitle, @NonNull View viewTopAnchor) {
    this.rootView = rootView;
    this.clProTag = clProTag;
    this.clSkip = clSkip;
    this.flFragment = flFragment;
    this.llIndicator = llIndicator;
    this.lottieNextRipple = lottieNextRipple;
    this.lottieNextRippleWrapper = lottieNextRippleWrapper;
    this.lottieNextTap = lottieNextTap;
    this.tvDesc = tvDesc;
    this.tvNext = tvNext;
    this.tvProTag = tvProTag;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.viewTopAnchor = viewTopAnchor;
  }

  /**
   * Narrows ViewBinding's View return type to the ConstraintLayout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedGuideTestbBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedGuideTestbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the add happens below when requested, and then the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_feed_guide_testb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedGuideTestbBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A null lookup leaves id at its own value and jumps to the throw. Lookups after it are
    // skipped.
    missingId: {
      id = R.id.cl_pro_tag;
      // The generic result is cast to RoundConstraintLayout on assignment, so a view of another
      // class under this id throws ClassCastException here.
      RoundConstraintLayout clProTag = ViewBindings.findChildViewById(rootView, id);
      if (clProTag == null) {
        break missingId;
      }

      id = R.id.cl_skip;
      RoundConstraintLayout clSkip = ViewBindings.findChildViewById(rootView, id);
      if (clSkip == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.lottie_next_ripple;
      LottieAnimationView lottieNextRipple = ViewBindings.findChildViewById(rootView, id);
      if (lottieNextRipple == null) {
        break missingId;
      }

      id = R.id.lottie_next_ripple_wrapper;
      RoundConstraintLayout lottieNextRippleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (lottieNextRippleWrapper == null) {
        break missingId;
      }

      id = R.id.lottie_next_tap;
      LottieAnimationView lottieNextTap = ViewBindings.findChildViewById(rootView, id);
      if (lottieNextTap == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_next;
      FotorTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pro_tag;
      FotorTextView tvProTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProTag == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top_anchor;
      View viewTopAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewTopAnchor == null) {
        break missingId;
      }

      // Only reached with every view found. The cast requires the root to be a ConstraintLayout.
      return new ActivityFeedGuideTestbBinding((ConstraintLayout) rootView, clProTag, clSkip,
          flFragment, llIndicator, lottieNextRipple, lottieNextRippleWrapper, lottieNextTap, tvDesc,
          tvNext, tvProTag, tvSkip, tvTitle, viewTopAnchor);
    }
    // The full resource name, in package:type/entry form, is used. With tv_next missing, for
    // example, the message ends in id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
