/*
 * Collects typed, final references to the twenty-six required views of the fragment_home_page
 * layout, plus a nested HomePageToolBarBinding built from one of them, under an XConstraintLayout
 * root. Either inflate overload passes the inflated root to bind, which resolves the ids one by
 * one in a fixed order. The nested toolbar binding is created in the middle of that sequence, from
 * the view found under the topToolBar id. The private constructor runs only after every lookup and
 * the nested bind have finished, and the first missing id ends bind with a NullPointerException
 * that names it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.main.widget.HomeBanner;
import com.caldebex.fotor.widget.HomeShortcut;
import com.caldebex.fotor.widget.XAppBarLayout;
import com.caldebex.fotorsdk.paid.subscribe.FreeTrailCountDownView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.XConstraintLayout;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Instances do not change after bind returns: every field is final and points at the views found
 * beneath the root at bind time, which are never looked up again.
 */
public final class FragmentHomePageBinding implements ViewBinding {
  /**
   * Private; returned by getRoot as the same object bind received, cast to XConstraintLayout.
   */
  @NonNull
  private final XConstraintLayout rootView;

  @NonNull
  public final ImageView adClose;

  @NonNull
  public final XAppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout bottomProEnter;

  @NonNull
  public final LinearLayout bottomProEnterBtn;

  @NonNull
  public final TextView bottomProEnterDesc;

  @NonNull
  public final TextView bottomProEnterDescShow;

  @NonNull
  public final TextView bottomProEnterTitle;

  @NonNull
  public final TextView bottomProEnterTitleShow;

  @NonNull
  public final ImageView bottomProIconLeftTop;

  @NonNull
  public final LottieAnimationView bottomProIconLeftTopLottie;

  @NonNull
  public final ImageView bottomProIconRightTop;

  @NonNull
  public final LottieAnimationView bottomProIconRightTopLottie;

  @NonNull
  public final ImageView bottommRightImage;

  @NonNull
  public final LottieAnimationView bottommRightlottie;

  @NonNull
  public final ConstraintLayout clTopLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingTopLayout;

  @NonNull
  public final RecyclerView floorRecycler;

  @NonNull
  public final FrameLayout fmAdview;

  @NonNull
  public final FreeTrailCountDownView freetrailDownView;

  @NonNull
  public final ImageView ivTopBackground;

  @NonNull
  public final FotorTextView recentTitle;

  @NonNull
  public final RecyclerView recyclerRecent;

  @NonNull
  public final RecyclerView recyclerViewExpandEdit;

  @NonNull
  public final CoordinatorLayout scrollView;

  /**
   * Holds a binding object rather than a view: the toolbar's own children are reached through it,
   * and it is built by HomePageToolBarBinding.bind from the view with id topToolBar, not by this
   * class's constructor.
   */
  @NonNull
  public final HomePageToolBarBinding topToolBar;

  @NonNull
  public final HomeBanner viewHomeBanner;

  @NonNull
  public final HomeShortcut viewShortcut;

  /**
   * Private, so bind is the only caller; arguments are stored unchecked, which holds only because
   * bind breaks out before construction on any null.
   */
  private FragmentHomePageBinding(@NonNull XConstraintLayout rootView, @NonNull ImageView adClose,
      @NonNull XAppBarLayout appbarLayout, @NonNull ConstraintLayout bottomProEnter,
      @NonNull LinearLayout bottomProEnterBtn, @NonNull TextView bottomProEnterDesc,
      @NonNull TextView bottomProEnterDescShow, @NonNull TextView bottomProEnterTitle,
      @NonNull TextView bottomProEnterTitleShow, @NonNull ImageView bottomProIconLeftTop,
      @NonNull LottieAnimationView bottomProIconLeftTopLottie,
      @NonNull ImageView bottomProIconRightTop,
      @NonNull LottieAnimationView bottomProIconRightTopLottie,
      @NonNull ImageView bottommRightImage, @NonNull LottieAnimationView bottommRightlottie,
      @NonNull ConstraintLayout clTopLayout,
      @NonNull CollapsingToolbarLayout collapsingTopLayout, @NonNull RecyclerView floorRecycler,
      @NonNull FrameLayout fmAdview, @NonNull FreeTrailCountDownView freetrailDownView,
      @NonNull ImageView ivTopBackground, @NonNull FotorTextView recentTitle,
      @NonNull RecyclerView recyclerRecent, @NonNull RecyclerView recyclerViewExpandEdit,
      @NonNull CoordinatorLayout scrollView, @NonNull HomePageToolBarBinding topToolBar,
      @NonNull HomeBanner viewHomeBanner, @NonNull HomeShortcut viewShortcut) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.appbarLayout = appbarLayout;
    this.bottomProEnter = bottomProEnter;
    this.bottomProEnterBtn = bottomProEnterBtn;
    this.bottomProEnterDesc = bottomProEnterDesc;
    this.bottomProEnterDescShow = bottomProEnterDescShow;
    this.bottomProEnterTitle = bottomProEnterTitle;
    this.bottomProEnterTitleShow = bottomProEnterTitleShow;
    this.bottomProIconLeftTop = bottomProIconLeftTop;
    this.bottomProIconLeftTopLottie = bottomProIconLeftTopLottie;
    this.bottomProIconRightTop = bottomProIconRightTop;
    this.bottomProIconRightTopLottie = bottomProIconRightTopLottie;
    this.bottommRightImage = bottommRightImage;
    this.bottommRightlottie = bottommRightlottie;
    this.clTopLayout = clTopLayout;
    this.collapsingTopLayout = collapsingTopLayout;
    this.floorRecycler = floorRecycler;
    this.fmAdview = fmAdview;
    this.freetrailDownView = freetrailDownView;
    this.ivTopBackground = ivTopBackground;
    this.recentTitle = recentTitle;
    this.recyclerRecent = recyclerRecent;
    this.recyclerViewExpandEdit = recyclerViewExpandEdit;
    this.scrollView = scrollView;
    this.topToolBar = topToolBar;
    this.viewHomeBanner = viewHomeBanner;
    this.viewShortcut = viewShortcut;
  }

  /**
   * Returns the XConstraintLayout type instead of View, sparing callers a cast.
   */
  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attach false: the root gets no parent layout params and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when the caller wants attachment, because LayoutInflater returns the
    // parent when attach is true and bind needs the layout root; the parent here only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and reaches the error path with id set to
    // the failing lookup; only a full pass through every lookup constructs the binding.
    missingId: {
      id = R.id.ad_close;
      // findChildViewById infers its return type from the variable, so a view found under the
      // right id but of another class fails with ClassCastException on the assignment rather than
      // being reported as missing.
      ImageView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      XAppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_pro_enter;
      ConstraintLayout bottomProEnter = ViewBindings.findChildViewById(rootView, id);
      if (bottomProEnter == null) {
        break missingId;
      }

      id = R.id.bottom_pro_enter_btn;
      LinearLayout bottomProEnterBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomProEnterBtn == null) {
        break missingId;
      }

      id = R.id.bottom_pro_enter_desc;
      TextView bottomProEnterDesc = ViewBindings.findChildViewById(rootView, id);
      if (bottomProEnterDesc == null) {
        break missingId;
      }

      id = R.id.bottom_pro_enter_desc_show;
      TextView bottomProEnterDescShow = ViewBindings.findChildViewById(rootView, id);
      if (bottomProEnterDescShow == null) {
        break missingId;
      }

      id = R.id.bottom_pro_enter_title;
      TextView bottomProEnterTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomProEnterTitle == null) {
        break missingId;
      }

      id = R.id.bottom_pro_enter_title_show;
      TextView bottomProEnterTitleShow = ViewBindings.findChildViewById(rootView, id);
      if (bottomProEnterTitleShow == null) {
        break missingId;
      }

      id = R.id.bottom_pro_icon_left_top;
      ImageView bottomProIconLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (bottomProIconLeftTop == null) {
        break missingId;
      }

      // Image and Lottie views under neighbouring ids are separate required lookups; the layout
      // must contain both, and a missing Lottie view fails bind even when its ImageView was found.
      id = R.id.bottom_pro_icon_left_top_lottie;
      LottieAnimationView bottomProIconLeftTopLottie = ViewBindings.findChildViewById(rootView, id);
      if (bottomProIconLeftTopLottie == null) {
        break missingId;
      }

      id = R.id.bottom_pro_icon_right_top;
      ImageView bottomProIconRightTop = ViewBindings.findChildViewById(rootView, id);
      if (bottomProIconRightTop == null) {
        break missingId;
      }

      id = R.id.bottom_pro_icon_right_top_lottie;
      LottieAnimationView bottomProIconRightTopLottie = ViewBindings.findChildViewById(rootView, id);
      if (bottomProIconRightTopLottie == null) {
        break missingId;
      }

      id = R.id.bottommRightImage;
      ImageView bottommRightImage = ViewBindings.findChildViewById(rootView, id);
      if (bottommRightImage == null) {
        break missingId;
      }

      id = R.id.bottommRightlottie;
      LottieAnimationView bottommRightlottie = ViewBindings.findChildViewById(rootView, id);
      if (bottommRightlottie == null) {
        break missingId;
      }

      id = R.id.clTopLayout;
      ConstraintLayout clTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTopLayout == null) {
        break missingId;
      }

      id = R.id.collapsingTopLayout;
      CollapsingToolbarLayout collapsingTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingTopLayout == null) {
        break missingId;
      }

      id = R.id.floor_recycler;
      RecyclerView floorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (floorRecycler == null) {
        break missingId;
      }

      id = R.id.fmAdview;
      FrameLayout fmAdview = ViewBindings.findChildViewById(rootView, id);
      if (fmAdview == null) {
        break missingId;
      }

      id = R.id.freetrailDownView;
      FreeTrailCountDownView freetrailDownView = ViewBindings.findChildViewById(rootView, id);
      if (freetrailDownView == null) {
        break missingId;
      }

      id = R.id.ivTopBackground;
      ImageView ivTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBackground == null) {
        break missingId;
      }

      id = R.id.recentTitle;
      FotorTextView recentTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentTitle == null) {
        break missingId;
      }

      id = R.id.recyclerRecent;
      RecyclerView recyclerRecent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecent == null) {
        break missingId;
      }

      id = R.id.recycler_view_expand_edit;
      RecyclerView recyclerViewExpandEdit = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExpandEdit == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      CoordinatorLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topToolBar;
      // Looked up as a plain View because only the nested binding keeps it; the null check still
      // comes first, so a missing toolbar view is reported under topToolBar.
      View topToolBar = ViewBindings.findChildViewById(rootView, id);
      if (topToolBar == null) {
        break missingId;
      }
      // Nothing here catches an exception from HomePageToolBarBinding.bind; if that call throws,
      // it leaves this method before viewHomeBanner and viewShortcut are checked, so their absence
      // goes unreported.
      HomePageToolBarBinding binding_topToolBar = HomePageToolBarBinding.bind(topToolBar);

      id = R.id.viewHomeBanner;
      HomeBanner viewHomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeBanner == null) {
        break missingId;
      }

      id = R.id.viewShortcut;
      HomeShortcut viewShortcut = ViewBindings.findChildViewById(rootView, id);
      if (viewShortcut == null) {
        break missingId;
      }

      // The nested binding, not the raw topToolBar view, is stored; the root cast throws
      // ClassCastException if the view passed to bind is not an XConstraintLayout.
      return new FragmentHomePageBinding((XConstraintLayout) rootView, adClose, appbarLayout,
          bottomProEnter, bottomProEnterBtn, bottomProEnterDesc, bottomProEnterDescShow,
          bottomProEnterTitle, bottomProEnterTitleShow, bottomProIconLeftTop,
          bottomProIconLeftTopLottie, bottomProIconRightTop, bottomProIconRightTopLottie,
          bottommRightImage, bottommRightlottie, clTopLayout, collapsingTopLayout, floorRecycler,
          fmAdview, freetrailDownView, ivTopBackground, recentTitle, recyclerRecent,
          recyclerViewExpandEdit, scrollView, binding_topToolBar, viewHomeBanner, viewShortcut);
    }
    // Worked case: if fmAdview and viewShortcut are both absent, fmAdview is the eighteenth lookup
    // and breaks first, so id holds R.id.fmAdview, getResourceName yields a name of the form
    // package:id/fmAdview, and the message is the fixed prefix followed by that name; viewShortcut
    // is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
