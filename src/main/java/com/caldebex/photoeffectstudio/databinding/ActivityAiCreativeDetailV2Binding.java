/*
 * Gives typed access to the views of the activity_ai_creative_detail_v2 layout. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up the required views one at
 * a time, in the alphabetical order of their field names, and throws at the first id that yields
 * null. Otherwise it passes every reference to the private constructor. The root doubles as the
 * container field, so the layout's root must be a ConstraintLayout, and because construction
 * happens only after every lookup has succeeded, no public field of a returned binding is null.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout;
import com.caldebex.fotor.widget.AigcBottomToolsView;
import com.caldebex.fotor.widget.DefaultPlayerController;
import com.caldebex.fotor.widget.HandleTouchRecyclerView;
import com.caldebex.fotorlongpicturesplicing.view.ProPrivilegeView;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.Image2VideoFloating;
import com.caldebex.fotorsdk.widget.LongPressImageView;
import com.caldebex.fotorsdk.widget.MyMarqueeView;
import com.caldebex.photoeffectstudio.R;
import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every field is final and set once by the private constructor, so instances come only from the
 * static inflate and bind methods and each stays tied to the one view tree it was built from.
 */
public final class ActivityAiCreativeDetailV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it refers to the same object as container, since
   * bind casts the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are declared in alphabetical order of their names, the same order as the constructor
   * parameters and as the lookups in bind; adding a view means inserting it at the same place in
   * all three.
   */
  @NonNull
  public final ImageView activityView;

  @NonNull
  public final ImageView animImageView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AigcBottomToolsView bottomToolsView;

  @NonNull
  public final ImageView btnCreative;

  /**
   * Not a child view: bind assigns the root itself here, so container and getRoot() return the
   * same object and there is no missing-id check for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout contentRootView;

  @NonNull
  public final RoundedImageView faceMimicCover;

  @NonNull
  public final TextView failedRason;

  @NonNull
  public final ConstraintLayout filterContainer;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final FrameLayout flGallery;

  @NonNull
  public final RelativeLayout flUnlockTips;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Declared as plain View, so has_new binds whatever view class the layout gives it without a
   * cast failure.
   */
  @NonNull
  public final View hasNew;

  @NonNull
  public final CardView imageContainer;

  /**
   * Typed as LongPressImageView rather than ImageView, so the layout must declare image_view with
   * that class or a subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LongPressImageView imageView;

  @NonNull
  public final ImageView imageViewOrigin;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final ImageView ivGenerating;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final FrameLayout llImageContainer;

  @NonNull
  public final NestedScrollView llScrollViewContent;

  @NonNull
  public final LinearLayout lloading;

  @NonNull
  public final TextView loadingDes;

  @NonNull
  public final FotorTextView loadingTitle;

  @NonNull
  public final DefaultPlayerController playerController;

  /**
   * Despite its name this field is a LottieAnimationView, not a ProgressBar, so ProgressBar
   * methods are not available on it.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final LinearLayout returnCoinLayout;

  @NonNull
  public final RelativeLayout rltContent;

  @NonNull
  public final HandleTouchRecyclerView rvAigcTasks;

  @NonNull
  public final ImageView spaceImageView;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final PixSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FOTipsGuideView tipsGuideView;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvChangeToQuick;

  @NonNull
  public final TextView tvFaceMimicButton;

  /**
   * The tv prefix does not match the type: this field holds an Image2VideoFloating, not a
   * TextView, and bind assigns it as such.
   */
  @NonNull
  public final Image2VideoFloating tvImg2VideoButton;

  @NonNull
  public final TextView tvMeasureExpandText;

  @NonNull
  public final TextView tvMeasureExpandText2;

  @NonNull
  public final TextView tvQuickTime;

  @NonNull
  public final TextView tvReturnReason;

  @NonNull
  public final MyMarqueeView tvUnlockTips;

  /**
   * Despite the tv prefix this is an ImageView.
   */
  @NonNull
  public final ImageView tvUnlockTipsIcon;

  @NonNull
  public final PlayerView viewPlayer;

  @NonNull
  public final ProPrivilegeView viewProPrivilege;

  @NonNull
  public final ConstraintLayout waitingGeneratingContainer;

  /**
   * Takes the root followed by 49 views positionally. Many of them share a type (ImageView,
   * TextView, FrameLayout, ConstraintLayout), so swapping two same-typed arguments still compiles
   * but wires the wrong view to a field. Only bind calls it, and only after every looked-up
   * argument has passed its null check.
   */
  private ActivityAiCreativeDetailV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityView, @NonNull ImageView animImageView,
      @NonNull ImageView backButton, @NonNull AigcBottomToolsView bottomToolsView,
      @NonNull ImageView btnCreative, @NonNull ConstraintLayout container,
      @NonNull FrameLayout contentRootView, @NonNull RoundedImageView faceMimicCover,
      @NonNull TextView failedRason, @NonNull ConstraintLayout filterContainer,
      @NonNull ImageView filterIcon, @NonNull FrameLayout flGallery,
      @NonNull RelativeLayout flUnlockTips, @NonNull FrameLayout fragmentContainer,
      @NonNull View hasNew, @NonNull CardView imageContainer, @NonNull LongPressImageView imageView,
      @NonNull ImageView imageViewOrigin, @NonNull ImageView ivCompare,
      @NonNull ImageView ivGenerating, @NonNull LinearLayout llContent,
      @NonNull FrameLayout llImageContainer, @NonNull NestedScrollView llScrollViewContent,
      @NonNull LinearLayout lloading, @NonNull TextView loadingDes,
      @NonNull FotorTextView loadingTitle, @NonNull DefaultPlayerController playerController,
      @NonNull LottieAnimationView progressBar, @NonNull LinearLayout returnCoinLayout,
      @NonNull RelativeLayout rltContent, @NonNull HandleTouchRecyclerView rvAigcTasks,
      @NonNull ImageView spaceImageView, @NonNull MultiStateView stateView,
      @NonNull PixSwipeRefreshLayout swipeRefreshLayout, @NonNull FOTipsGuideView tipsGuideView,
      @NonNull FrameLayout titleLayout, @NonNull TextView titleText,
      @NonNull TextView tvChangeToQuick, @NonNull TextView tvFaceMimicButton,
      @NonNull Image2VideoFloating tvImg2VideoButton, @NonNull TextView tvMeasureExpandText,
      @NonNull TextView tvMeasureExpandText2, @NonNull TextView tvQuickTime,
      @NonNull TextView tvReturnReason, @NonNull MyMarqueeView tvUnlockTips,
      @NonNull ImageView tvUnlockTipsIcon, @NonNull PlayerView viewPlayer,
      @NonNull ProPrivilegeView viewProPrivilege,
      @NonNull ConstraintLayout waitingGeneratingContainer) {
    this.rootView = rootView;
    this.activityView = activityView;
    this.animImageView = animImageView;
    this.backButton = backButton;
    this.bottomToolsView = bottomToolsView;
    this.btnCreative = btnCreative;
    this.container = container;
    this.contentRootView = contentRootView;
    this.faceMimicCover = faceMimicCover;
    this.failedRason = failedRason;
    this.filterContainer = filterContainer;
    this.filterIcon = filterIcon;
    this.flGallery = flGallery;
    this.flUnlockTips = flUnlockTips;
    this.fragmentContainer = fragmentContainer;
    this.hasNew = hasNew;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.imageViewOrigin = imageViewOrigin;
    this.ivCompare = ivCompare;
    this.ivGenerating = ivGenerating;
    this.llContent = llContent;
    this.llImageContainer = llImageContainer;
    this.llScrollViewContent = llScrollViewContent;
    this.lloading = lloading;
    this.loadingDes = loadingDes;
    this.loadingTitle = loadingTitle;
    this.playerController = playerController;
    this.progressBar = progressBar;
    this.returnCoinLayout = returnCoinLayout;
    this.rltContent = rltContent;
    this.rvAigcTasks = rvAigcTasks;
    this.spaceImageView = spaceImageView;
    this.stateView = stateView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipsGuideView = tipsGuideView;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.tvChangeToQuick = tvChangeToQuick;
    this.tvFaceMimicButton = tvFaceMimicButton;
    this.tvImg2VideoButton = tvImg2VideoButton;
    this.tvMeasureExpandText = tvMeasureExpandText;
    this.tvMeasureExpandText2 = tvMeasureExpandText2;
    this.tvQuickTime = tvQuickTime;
    this.tvReturnReason = tvReturnReason;
    this.tvUnlockTips = tvUnlockTips;
    this.tvUnlockTipsIcon = tvUnlockTipsIcon;
    this.viewPlayer = viewPlayer;
    this.viewProPrivilege = viewProPrivilege;
    this.waitingGeneratingContainer = waitingGeneratingContainer;
  }

  /**
   * Returns the ConstraintLayout that bind cast from the view it was given; the same object is
   * also exposed as container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCreativeDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCreativeDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so inflate returns the new root rather
    // than parent. The root still picks up layout params from a non-null parent, and attaching is
    // done by addView below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_creative_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Has no side effects on the view tree: it only looks views up, so binding the same root twice
   * yields two bindings that share the same view objects. Views are searched among rootView's
   * descendants with ViewBindings.findChildViewById. A view with a matching id but an unexpected
   * class fails with ClassCastException at its assignment rather than with the missing-view
   * exception.
   */
  @NonNull
  public static ActivityAiCreativeDetailV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activityView;
      // Lookups stop at the first null, so if both activityView and viewPlayer were missing, only
      // activityView would be named in the exception.
      ImageView activityView = ViewBindings.findChildViewById(rootView, id);
      if (activityView == null) {
        break missingId;
      }

      id = R.id.animImageView;
      ImageView animImageView = ViewBindings.findChildViewById(rootView, id);
      if (animImageView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomToolsView;
      AigcBottomToolsView bottomToolsView = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolsView == null) {
        break missingId;
      }

      id = R.id.btn_creative;
      ImageView btnCreative = ViewBindings.findChildViewById(rootView, id);
      if (btnCreative == null) {
        break missingId;
      }

      // Assigned from the root with no lookup, and only after the five lookups above have passed.
      // A root that is not a ConstraintLayout therefore throws ClassCastException here, unless one
      // of those earlier views is missing, in which case the missing-view exception is thrown
      // first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.contentRootView;
      FrameLayout contentRootView = ViewBindings.findChildViewById(rootView, id);
      if (contentRootView == null) {
        break missingId;
      }

      id = R.id.faceMimicCover;
      RoundedImageView faceMimicCover = ViewBindings.findChildViewById(rootView, id);
      if (faceMimicCover == null) {
        break missingId;
      }

      id = R.id.failedRason;
      TextView failedRason = ViewBindings.findChildViewById(rootView, id);
      if (failedRason == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      ConstraintLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.fl_gallery;
      FrameLayout flGallery = ViewBindings.findChildViewById(rootView, id);
      if (flGallery == null) {
        break missingId;
      }

      id = R.id.flUnlockTips;
      RelativeLayout flUnlockTips = ViewBindings.findChildViewById(rootView, id);
      if (flUnlockTips == null) {
        break missingId;
      }

      // fragment_container and title_layout are ids also bound by ActivityAiCreativeDetailBinding;
      // the two classes read different layouts, so a view from one tree never appears in the
      // other's binding.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.has_new;
      // Found as a generic View, so this step can fail only by the id being absent, never by the
      // class of the view.
      View hasNew = ViewBindings.findChildViewById(rootView, id);
      if (hasNew == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_view;
      LongPressImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewOrigin;
      ImageView imageViewOrigin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrigin == null) {
        break missingId;
      }

      id = R.id.ivCompare;
      ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.ivGenerating;
      ImageView ivGenerating = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerating == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_image_container;
      FrameLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = R.id.llScrollViewContent;
      NestedScrollView llScrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (llScrollViewContent == null) {
        break missingId;
      }

      id = R.id.lloading;
      LinearLayout lloading = ViewBindings.findChildViewById(rootView, id);
      if (lloading == null) {
        break missingId;
      }

      id = R.id.loadingDes;
      TextView loadingDes = ViewBindings.findChildViewById(rootView, id);
      if (loadingDes == null) {
        break missingId;
      }

      id = R.id.loadingTitle;
      FotorTextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.playerController;
      DefaultPlayerController playerController = ViewBindings.findChildViewById(rootView, id);
      if (playerController == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.returnCoinLayout;
      LinearLayout returnCoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnCoinLayout == null) {
        break missingId;
      }

      id = R.id.rltContent;
      RelativeLayout rltContent = ViewBindings.findChildViewById(rootView, id);
      if (rltContent == null) {
        break missingId;
      }

      id = R.id.rvAigcTasks;
      HandleTouchRecyclerView rvAigcTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvAigcTasks == null) {
        break missingId;
      }

      id = R.id.spaceImageView;
      ImageView spaceImageView = ViewBindings.findChildViewById(rootView, id);
      if (spaceImageView == null) {
        break missingId;
      }

      id = R.id.state_view;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      PixSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tipsGuideView;
      FOTipsGuideView tipsGuideView = ViewBindings.findChildViewById(rootView, id);
      if (tipsGuideView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvChangeToQuick;
      TextView tvChangeToQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeToQuick == null) {
        break missingId;
      }

      id = R.id.tvFaceMimicButton;
      TextView tvFaceMimicButton = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceMimicButton == null) {
        break missingId;
      }

      id = R.id.tvImg2VideoButton;
      Image2VideoFloating tvImg2VideoButton = ViewBindings.findChildViewById(rootView, id);
      if (tvImg2VideoButton == null) {
        break missingId;
      }

      id = R.id.tvMeasureExpandText;
      TextView tvMeasureExpandText = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureExpandText == null) {
        break missingId;
      }

      id = R.id.tvMeasureExpandText2;
      TextView tvMeasureExpandText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureExpandText2 == null) {
        break missingId;
      }

      id = R.id.tvQuickTime;
      TextView tvQuickTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickTime == null) {
        break missingId;
      }

      id = R.id.tvReturnReason;
      TextView tvReturnReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnReason == null) {
        break missingId;
      }

      id = R.id.tvUnlockTips;
      MyMarqueeView tvUnlockTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTips == null) {
        break missingId;
      }

      id = R.id.tvUnlockTipsIcon;
      ImageView tvUnlockTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTipsIcon == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      // Bound like the rest with nothing attached to it; bind connects no player to this
      // PlayerView, so that is left to the caller.
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      id = R.id.viewProPrivilege;
      ProPrivilegeView viewProPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (viewProPrivilege == null) {
        break missingId;
      }

      id = R.id.waiting_generating_container;
      ConstraintLayout waitingGeneratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (waitingGeneratingContainer == null) {
        break missingId;
      }

      // Arguments go in constructor order: the root first, then container again as the seventh, so
      // both refer to one object. The second cast of rootView cannot fail here because the same
      // cast already succeeded above.
      return new ActivityAiCreativeDetailV2Binding((ConstraintLayout) rootView, activityView,
          animImageView, backButton, bottomToolsView, btnCreative, container, contentRootView,
          faceMimicCover, failedRason, filterContainer, filterIcon, flGallery, flUnlockTips,
          fragmentContainer, hasNew, imageContainer, imageView, imageViewOrigin, ivCompare,
          ivGenerating, llContent, llImageContainer, llScrollViewContent, lloading, loadingDes,
          loadingTitle, playerController, progressBar, returnCoinLayout, rltContent, rvAigcTasks,
          spaceImageView, stateView, swipeRefreshLayout, tipsGuideView, titleLayout, titleText,
          tvChangeToQuick, tvFaceMimicButton, tvImg2VideoButton, tvMeasureExpandText,
          tvMeasureExpandText2, tvQuickTime, tvReturnReason, tvUnlockTips, tvUnlockTipsIcon,
          viewPlayer, viewProPrivilege, waitingGeneratingContainer);
    }
    // Reached only through a break, so id still holds the id of the lookup that returned null.
    // getResourceName turns it into package:type/entry form, so a missing back_button produces a
    // message ending in :id/back_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never need to check the
    // result for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
