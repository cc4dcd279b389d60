/*
 * Binds the 27 views of the activity_main layout, a FrameLayout root holding a tab bar, a fragment
 * container and a recent-items guide, to final fields of one holder. inflate builds the layout
 * detached and hands its root to bind. bind looks up every id in field order, exits at the first
 * one that is absent, and otherwise passes all the views to the private constructor. As a result,
 * every field of a returned instance is non-null and refers to a view inside getRoot().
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

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.MaskExcludeView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView discoverRedPoint;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout groupRecentGuide;

  @NonNull
  public final MaskExcludeView guideRecent;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View guideRecentLine;

  @NonNull
  public final ImageView ivAiTools;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivDiscover;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivProFile;

  @NonNull
  public final ConstraintLayout layoutAiTools;

  @NonNull
  public final ConstraintLayout layoutDiscover;

  @NonNull
  public final ConstraintLayout layoutHome;

  @NonNull
  public final ConstraintLayout layoutProfile;

  @NonNull
  public final LottieAnimationView lottieAiDiscover;

  @NonNull
  public final LottieAnimationView lottieAiHome;

  @NonNull
  public final LottieAnimationView lottieAiTools;

  @NonNull
  public final LottieAnimationView lottieProfile;

  @NonNull
  public final FrameLayout tabBarView;

  /**
   * Also a plain View: any view type carrying this id passes bind.
   */
  @NonNull
  public final View tabbarDiv;

  @NonNull
  public final FotorTextView tvAiTools;

  @NonNull
  public final FotorTextView tvDiscover;

  @NonNull
  public final FotorTextView tvGotIt;

  @NonNull
  public final FotorTextView tvHome;

  @NonNull
  public final FotorTextView tvProFile;

  @NonNull
  public final TextView tvRecentGuide;

  /**
   * The constructor is private and only stores its arguments, so bind is the sole place instances
   * are created and all checking happens there. Parameters follow field declaration order.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowIv,
      @NonNull ImageView discoverRedPoint, @NonNull FrameLayout fragmentContainer,
      @NonNull ConstraintLayout groupRecentGuide, @NonNull MaskExcludeView guideRecent,
      @NonNull View guideRecentLine, @NonNull ImageView ivAiTools, @NonNull ImageView ivBadge,
      @NonNull ImageView ivDiscover, @NonNull ImageView ivHome, @NonNull ImageView ivProFile,
      @NonNull ConstraintLayout layoutAiTools, @NonNull ConstraintLayout layoutDiscover,
      @NonNull ConstraintLayout layoutHome, @NonNull ConstraintLayout layoutProfile,
      @NonNull LottieAnimationView lottieAiDiscover, @NonNull LottieAnimationView lottieAiHome,
      @NonNull LottieAnimationView lottieAiTools, @NonNull LottieAnimationView lottieProfile,
      @NonNull FrameLayout tabBarView, @NonNull View tabbarDiv, @NonNull FotorTextView tvAiTools,
      @NonNull FotorTextView tvDiscover, @NonNull FotorTextView tvGotIt,
      @NonNull FotorTextView tvHome, @NonNull FotorTextView tvProFile,
      @NonNull TextView tvRecentGuide) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.discoverRedPoint = discoverRedPoint;
    this.fragmentContainer = fragmentContainer;
    this.groupRecentGuide = groupRecentGuide;
    this.guideRecent = guideRecent;
    this.guideRecentLine = guideRecentLine;
    this.ivAiTools = ivAiTools;
    this.ivBadge = ivBadge;
    this.ivDiscover = ivDiscover;
    this.ivHome = ivHome;
    this.ivProFile = ivProFile;
    this.layoutAiTools = layoutAiTools;
    this.layoutDiscover = layoutDiscover;
    this.layoutHome = layoutHome;
    this.layoutProfile = layoutProfile;
    this.lottieAiDiscover = lottieAiDiscover;
    this.lottieAiHome = lottieAiHome;
    this.lottieAiTools = lottieAiTools;
    this.lottieProfile = lottieProfile;
    this.tabBarView = tabBarView;
    this.tabbarDiv = tabbarDiv;
    this.tvAiTools = tvAiTools;
    this.tvDiscover = tvDiscover;
    this.tvGotIt = tvGotIt;
    this.tvHome = tvHome;
    this.tvProFile = tvProFile;
    this.tvRecentGuide = tvRecentGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs to
    // cast to FrameLayout. The addView below attaches it and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order, and the first failure exits, so each call reports only one
    // missing id. If both ivBadge and tvHome were absent, the message would name ivBadge alone,
    // and tvHome would show up only after that is fixed.
    missingId: {
      // Two ids here, arrow_iv and tv_got_it, use underscores while their fields are camel case,
      // so searching the layout for the field name will not find them.
      id = R.id.arrow_iv;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // with this id but another type raises ClassCastException here, not the missing-view
      // exception.
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.discoverRedPoint;
      ImageView discoverRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (discoverRedPoint == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.groupRecentGuide;
      ConstraintLayout groupRecentGuide = ViewBindings.findChildViewById(rootView, id);
      if (groupRecentGuide == null) {
        break missingId;
      }

      id = R.id.guideRecent;
      // The same typed lookup applies to custom views: the id must belong to a MaskExcludeView or
      // the assignment throws.
      MaskExcludeView guideRecent = ViewBindings.findChildViewById(rootView, id);
      if (guideRecent == null) {
        break missingId;
      }

      id = R.id.guideRecentLine;
      View guideRecentLine = ViewBindings.findChildViewById(rootView, id);
      if (guideRecentLine == null) {
        break missingId;
      }

      id = R.id.ivAiTools;
      ImageView ivAiTools = ViewBindings.findChildViewById(rootView, id);
      if (ivAiTools == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivDiscover;
      ImageView ivDiscover = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscover == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivProFile;
      ImageView ivProFile = ViewBindings.findChildViewById(rootView, id);
      if (ivProFile == null) {
        break missingId;
      }

      id = R.id.layoutAiTools;
      ConstraintLayout layoutAiTools = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiTools == null) {
        break missingId;
      }

      id = R.id.layoutDiscover;
      ConstraintLayout layoutDiscover = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscover == null) {
        break missingId;
      }

      id = R.id.layoutHome;
      ConstraintLayout layoutHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutHome == null) {
        break missingId;
      }

      id = R.id.layoutProfile;
      ConstraintLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.lottieAiDiscover;
      // The four Lottie lookups each need their own id; sharing an id between two of them would
      // bind both fields to the first match found.
      LottieAnimationView lottieAiDiscover = ViewBindings.findChildViewById(rootView, id);
      if (lottieAiDiscover == null) {
        break missingId;
      }

      id = R.id.lottieAiHome;
      LottieAnimationView lottieAiHome = ViewBindings.findChildViewById(rootView, id);
      if (lottieAiHome == null) {
        break missingId;
      }

      id = R.id.lottieAiTools;
      LottieAnimationView lottieAiTools = ViewBindings.findChildViewById(rootView, id);
      if (lottieAiTools == null) {
        break missingId;
      }

      id = R.id.lottieProfile;
      LottieAnimationView lottieProfile = ViewBindings.findChildViewById(rootView, id);
      if (lottieProfile == null) {
        break missingId;
      }

      id = R.id.tabBarView;
      FrameLayout tabBarView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarView == null) {
        break missingId;
      }

      id = R.id.tabbarDiv;
      View tabbarDiv = ViewBindings.findChildViewById(rootView, id);
      if (tabbarDiv == null) {
        break missingId;
      }

      id = R.id.tvAiTools;
      FotorTextView tvAiTools = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTools == null) {
        break missingId;
      }

      id = R.id.tvDiscover;
      FotorTextView tvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscover == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      FotorTextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tvHome;
      FotorTextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvProFile;
      FotorTextView tvProFile = ViewBindings.findChildViewById(rootView, id);
      if (tvProFile == null) {
        break missingId;
      }

      id = R.id.tvRecentGuide;
      TextView tvRecentGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentGuide == null) {
        break missingId;
      }

      // Several arguments share a type, for example five ImageViews and five FotorTextViews in a
      // row, so swapping two of them would still compile but would bind the wrong views. Keep this
      // order identical to the constructor's parameter list.
      return new ActivityMainBinding((FrameLayout) rootView, arrowIv, discoverRedPoint,
          fragmentContainer, groupRecentGuide, guideRecent, guideRecentLine, ivAiTools, ivBadge,
          ivDiscover, ivHome, ivProFile, layoutAiTools, layoutDiscover, layoutHome, layoutProfile,
          lottieAiDiscover, lottieAiHome, lottieAiTools, lottieProfile, tabBarView, tabbarDiv,
          tvAiTools, tvDiscover, tvGotIt, tvHome, tvProFile, tvRecentGuide);
    }
    // The message uses the full package:id/entry resource name of the id that failed, such as one
    // ending in id/tv_got_it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
