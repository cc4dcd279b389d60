/*
 * Holds typed references to the views of the activity_challenge_detail layout so callers can reach
 * them without repeated lookups. Instances come only from bind, either called directly on an
 * existing view tree or through inflate, which first builds the tree from the layout resource and
 * then binds it. bind resolves every required child by id in a fixed order, wraps the three
 * included layouts in their own binding objects, and passes everything to the private constructor.
 * If any view is absent it stops at the first one and throws a NullPointerException naming that
 * id. The object keeps no state beyond these final references.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.aigc.view.ListMoreTextView;
import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.fotorsdk.widget.DiscoverTabLayout;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Every public field is final and set once in the constructor, so a binding never changes after
 * bind returns it.
 */
public final class ActivityChallengeDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed ConstraintLayout because bind casts the root view to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding object rather than a view: the included admin layout's own children are reached
   * through it.
   */
  @NonNull
  public final DiscoverAdminViewBinding adminView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView dayLable;

  @NonNull
  public final ListMoreTextView descView;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final View ivDivder;

  @NonNull
  public final View ivDivder1;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final LinearLayout layoutSubmitBtn;

  @NonNull
  public final LinearLayout layoutTimer;

  @NonNull
  public final FrameLayout loadingHolder;

  @NonNull
  public final LottieAnimationView lottieStaus;

  @NonNull
  public final LinearLayout rewardContainer;

  @NonNull
  public final LinearLayout schemeLayout;

  /**
   * schemeToolBar and toolBar share the AigcToolbarBinding type, so the same toolbar layout is
   * bound twice under two different ids.
   */
  @NonNull
  public final AigcToolbarBinding schemeToolBar;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final ImageView submitIcon;

  @NonNull
  public final ImageView submitMask;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final DiscoverTabLayout tablayout;

  @NonNull
  public final TextView titleTvPrizes;

  @NonNull
  public final AigcToolbarBinding toolBar;

  @NonNull
  public final Toolbar toolBarContainer;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final View topSpace;

  @NonNull
  public final FotorTextView tvDay;

  @NonNull
  public final FotorTextView tvHour;

  @NonNull
  public final FotorTextView tvMills;

  @NonNull
  public final FotorTextView tvMins;

  @NonNull
  public final TextView tvOriganizer;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument can be null.
   * The argument order must match the call in bind. Many arguments share a type (View, TextView,
   * ImageView, LinearLayout), so swapping two of them would still compile but would wire a field
   * to the wrong view.
   */
  private ActivityChallengeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscoverAdminViewBinding adminView, @NonNull AppBarLayout appbarLayout,
      @NonNull TextView dayLable, @NonNull ListMoreTextView descView,
      @NonNull ConstraintLayout headLayout, @NonNull View ivDivder, @NonNull View ivDivder1,
      @NonNull ImageView ivStatus, @NonNull ConstraintLayout layoutStatus,
      @NonNull LinearLayout layoutSubmitBtn, @NonNull LinearLayout layoutTimer,
      @NonNull FrameLayout loadingHolder, @NonNull LottieAnimationView lottieStaus,
      @NonNull LinearLayout rewardContainer, @NonNull LinearLayout schemeLayout,
      @NonNull AigcToolbarBinding schemeToolBar, @NonNull MultiStateView stateView,
      @NonNull ImageView submitIcon, @NonNull ImageView submitMask, @NonNull TextView submitText,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull DiscoverTabLayout tablayout,
      @NonNull TextView titleTvPrizes, @NonNull AigcToolbarBinding toolBar,
      @NonNull Toolbar toolBarContainer, @NonNull ImageView topBg, @NonNull View topSpace,
      @NonNull FotorTextView tvDay, @NonNull FotorTextView tvHour, @NonNull FotorTextView tvMills,
      @NonNull FotorTextView tvMins, @NonNull TextView tvOriganizer, @NonNull TextView tvRules,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adminView = adminView;
    this.appbarLayout = appbarLayout;
    this.dayLable = dayLable;
    this.descView = descView;
    this.headLayout = headLayout;
    this.ivDivder = ivDivder;
    this.ivDivder1 = ivDivder1;
    this.ivStatus = ivStatus;
    this.layoutStatus = layoutStatus;
    this.layoutSubmitBtn = layoutSubmitBtn;
    this.layoutTimer = layoutTimer;
    this.loadingHolder = loadingHolder;
    this.lottieStaus = lottieStaus;
    this.rewardContainer = rewardContainer;
    this.schemeLayout = schemeLayout;
    this.schemeToolBar = schemeToolBar;
    this.stateView = stateView;
    this.submitIcon = submitIcon;
    this.submitMask = submitMask;
    this.submitText = submitText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tablayout = tablayout;
    this.titleTvPrizes = titleTvPrizes;
    this.toolBar = toolBar;
    this.toolBarContainer = toolBarContainer;
    this.topBg = topBg;
    this.topSpace = topSpace;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMills = tvMills;
    this.tvMins = tvMins;
    this.tvOriganizer = tvOriganizer;
    this.tvRules = tvRules;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same view that was passed to bind, already cast to its layout type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below. The parent is still
    // passed so the inflater can build layout params for the root that suit that container.
    View root = inflater.inflate(R.layout.activity_challenge_detail, parent, false);
    // If attachToParent is true while parent is null, the addView call throws a
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeDetailBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup. When a lookup fails, the break leaves it at
    // the missing id, so the code after the block can name that id.
    int id;
    // The labeled block gives every failed lookup one shared exit. Only the return at its end
    // skips the throw that follows it.
    missingId: {
      id = R.id.adminView;
      // The search covers the views beneath rootView and yields null when no view has this id.
      View adminView = ViewBindings.findChildViewById(rootView, id);
      if (adminView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before later views are checked.
      // If a later view turns out to be missing, this object is simply dropped.
      DiscoverAdminViewBinding adminViewBinding = DiscoverAdminViewBinding.bind(adminView);

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.dayLable;
      TextView dayLable = ViewBindings.findChildViewById(rootView, id);
      if (dayLable == null) {
        break missingId;
      }

      id = R.id.descView;
      ListMoreTextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.headLayout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.ivDivder;
      View ivDivder = ViewBindings.findChildViewById(rootView, id);
      if (ivDivder == null) {
        break missingId;
      }

      id = R.id.ivDivder1;
      View ivDivder1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDivder1 == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layoutStatus;
      ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layoutSubmitBtn;
      LinearLayout layoutSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmitBtn == null) {
        break missingId;
      }

      id = R.id.layoutTimer;
      LinearLayout layoutTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimer == null) {
        break missingId;
      }

      id = R.id.loadingHolder;
      FrameLayout loadingHolder = ViewBindings.findChildViewById(rootView, id);
      if (loadingHolder == null) {
        break missingId;
      }

      id = R.id.lottieStaus;
      LottieAnimationView lottieStaus = ViewBindings.findChildViewById(rootView, id);
      if (lottieStaus == null) {
        break missingId;
      }

      id = R.id.rewardContainer;
      LinearLayout rewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardContainer == null) {
        break missingId;
      }

      id = R.id.schemeLayout;
      LinearLayout schemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (schemeLayout == null) {
        break missingId;
      }

      id = R.id.schemeToolBar;
      // Fetched as a plain View because only the binding of the included layout is stored, not the
      // view itself.
      View schemeToolBar = ViewBindings.findChildViewById(rootView, id);
      if (schemeToolBar == null) {
        break missingId;
      }
      AigcToolbarBinding schemeToolBarBinding = AigcToolbarBinding.bind(schemeToolBar);

      id = R.id.stateView;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.submitIcon;
      ImageView submitIcon = ViewBindings.findChildViewById(rootView, id);
      if (submitIcon == null) {
        break missingId;
      }

      id = R.id.submitMask;
      ImageView submitMask = ViewBindings.findChildViewById(rootView, id);
      if (submitMask == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tablayout;
      DiscoverTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.titleTvPrizes;
      TextView titleTvPrizes = ViewBindings.findChildViewById(rootView, id);
      if (titleTvPrizes == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      AigcToolbarBinding toolBarBinding = AigcToolbarBinding.bind(toolBar);

      id = R.id.toolBarContainer;
      Toolbar toolBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolBarContainer == null) {
        break missingId;
      }

      id = R.id.topBg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvDay;
      FotorTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvHour;
      FotorTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMills;
      FotorTextView tvMills = ViewBindings.findChildViewById(rootView, id);
      if (tvMills == null) {
        break missingId;
      }

      id = R.id.tvMins;
      FotorTextView tvMins = ViewBindings.findChildViewById(rootView, id);
      if (tvMins == null) {
        break missingId;
      }

      id = R.id.tvOriganizer;
      TextView tvOriganizer = ViewBindings.findChildViewById(rootView, id);
      if (tvOriganizer == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass. It requires the layout root to be a
      // ConstraintLayout; any other root type raises a ClassCastException here.
      return new ActivityChallengeDetailBinding((ConstraintLayout) rootView, adminViewBinding,
          appbarLayout, dayLable, descView, headLayout, ivDivder, ivDivder1, ivStatus, layoutStatus,
          layoutSubmitBtn, layoutTimer, loadingHolder, lottieStaus, rewardContainer, schemeLayout,
          schemeToolBarBinding, stateView, submitIcon, submitMask, submitText, swipeRefreshLayout,
          tablayout, titleTvPrizes, toolBarBinding, toolBarContainer, topBg, topSpace, tvDay, tvHour,
          tvMills, tvMins, tvOriganizer, tvRules, tvStatus, tvTitle, viewPager);
    }
    // Turns the numeric id into its full resource name. For example, if tvTitle were absent, the
    // message would end in ":id/tvTitle" rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding exists, so a caller gets either a complete binding or an
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
