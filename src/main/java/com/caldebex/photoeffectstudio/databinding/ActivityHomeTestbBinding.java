/*
 * Holds typed references to every view in the activity_home_testb layout, so callers can use them
 * without repeated ID lookups. inflate builds the view tree from that layout and hands its root to
 * bind. bind searches the tree for each required ID in a fixed order and passes every match to the
 * private constructor. If an ID is absent, bind stops at the first miss and throws a
 * NullPointerException naming that ID, so a binding either has every field set or is never
 * created. The root must be a DrawerLayout, because bind casts it and also stores it as
 * homeDrawerLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.widget.MainEditGuideView;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Only bind creates instances, since the constructor is private. All fields are final and set once
 * there, so a binding keeps pointing at the one tree it was built from.
 */
public final class ActivityHomeTestbBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. It is the same object as homeDrawerLayout,
   * because bind passes the root, cast to DrawerLayout, for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView adClose;

  @NonNull
  public final TextView albumAll;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final MZBannerView bannerPager;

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
  public final MainEditGuideView editGuideView;

  @NonNull
  public final FrameLayout flStartEditContainer;

  @NonNull
  public final RecyclerView floorRecycler;

  @NonNull
  public final FrameLayout fmAdview;

  /**
   * Not found by an ID lookup: bind fills it with the root view itself, so it is identical to
   * getRoot().
   */
  @NonNull
  public final DrawerLayout homeDrawerLayout;

  @NonNull
  public final NavigationView homeLeftNavigation;

  /**
   * A ConstraintLayout Group is a helper view that applies visibility and elevation to the views
   * it references; it draws no content of its own.
   */
  @NonNull
  public final Group homeTestbEditGuideGroup;

  @NonNull
  public final TextView homeTestbEditGuideText;

  @NonNull
  public final View homeTestbEditGuideTextArrow;

  @NonNull
  public final TextView homeTestbMoreGuideText;

  @NonNull
  public final View homeTestbMoreGuideTextArrow;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final LinearLayout layoutStartEdit;

  @NonNull
  public final LinearLayout noPermissionContainer;

  @NonNull
  public final RecyclerView recyclerAlbum;

  @NonNull
  public final RecyclerView recyclerViewCloseEdit;

  @NonNull
  public final RecyclerView recyclerViewExpandEdit;

  @NonNull
  public final ConstraintLayout rootmain;

  @NonNull
  public final CoordinatorLayout scrollView;

  @NonNull
  public final TextView tvAlbumEmpty;

  @NonNull
  public final TextView tvPermissionSetting;

  /**
   * Stores each view reference as given, with no null checks, because bind has already checked
   * every argument. The parameter order must match the argument order in bind's constructor call.
   * Many parameters share a type, so a swapped pair would still compile and silently bind the
   * wrong views.
   */
  private ActivityHomeTestbBinding(@NonNull DrawerLayout rootView, @NonNull ImageView adClose,
      @NonNull TextView albumAll, @NonNull AppBarLayout appbarLayout,
      @NonNull MZBannerView bannerPager, @NonNull ConstraintLayout bottomProEnter,
      @NonNull LinearLayout bottomProEnterBtn, @NonNull TextView bottomProEnterDesc,
      @NonNull TextView bottomProEnterDescShow, @NonNull TextView bottomProEnterTitle,
      @NonNull TextView bottomProEnterTitleShow, @NonNull ImageView bottomProIconLeftTop,
      @NonNull LottieAnimationView bottomProIconLeftTopLottie,
      @NonNull ImageView bottomProIconRightTop,
      @NonNull LottieAnimationView bottomProIconRightTopLottie, @NonNull ImageView bottommRightImage,
      @NonNull LottieAnimationView bottommRightlottie, @NonNull MainEditGuideView editGuideView,
      @NonNull FrameLayout flStartEditContainer, @NonNull RecyclerView floorRecycler,
      @NonNull FrameLayout fmAdview, @NonNull DrawerLayout homeDrawerLayout,
      @NonNull NavigationView homeLeftNavigation, @NonNull Group homeTestbEditGuideGroup,
      @NonNull TextView homeTestbEditGuideText, @NonNull View homeTestbEditGuideTextArrow,
      @NonNull TextView homeTestbMoreGuideText, @NonNull View homeTestbMoreGuideTextArrow,
      @NonNull Toolbar homeToolbar, @NonNull LinearLayout layoutStartEdit,
      @NonNull LinearLayout noPermissionContainer, @NonNull RecyclerView recyclerAlbum,
      @NonNull RecyclerView recyclerViewCloseEdit, @NonNull RecyclerView recyclerViewExpandEdit,
      @NonNull ConstraintLayout rootmain, @NonNull CoordinatorLayout scrollView,
      @NonNull TextView tvAlbumEmpty, @NonNull TextView tvPermissionSetting) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.albumAll = albumAll;
    this.appbarLayout = appbarLayout;
    this.bannerPager = bannerPager;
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
    this.editGuideView = editGuideView;
    this.flStartEditContainer = flStartEditContainer;
    this.floorRecycler = floorRecycler;
    this.fmAdview = fmAdview;
    this.homeDrawerLayout = homeDrawerLayout;
    this.homeLeftNavigation = homeLeftNavigation;
    this.homeTestbEditGuideGroup = homeTestbEditGuideGroup;
    this.homeTestbEditGuideText = homeTestbEditGuideText;
    this.homeTestbEditGuideTextArrow = homeTestbEditGuideTextArrow;
    this.homeTestbMoreGuideText = homeTestbMoreGuideText;
    this.homeTestbMoreGuideTextArrow = homeTestbMoreGuideTextArrow;
    this.homeToolbar = homeToolbar;
    this.layoutStartEdit = layoutStartEdit;
    this.noPermissionContainer = noPermissionContainer;
    this.recyclerAlbum = recyclerAlbum;
    this.recyclerViewCloseEdit = recyclerViewCloseEdit;
    this.recyclerViewExpandEdit = recyclerViewExpandEdit;
    this.rootmain = rootmain;
    this.scrollView = scrollView;
    this.tvAlbumEmpty = tvAlbumEmpty;
    this.tvPermissionSetting = tvPermissionSetting;
  }

  /**
   * Returns the DrawerLayout at the top of the tree, which is the view that represents this whole
   * layout.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityHomeTestbBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false, which is the only combination
    // where a null parent is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeTestbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater uses parent only to build matching
    // layout params. Attaching is done by hand below, which keeps the returned view the layout
    // root rather than the parent. If attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_home_testb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. A missing view therefore still throws, but only after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeTestbBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when the block is left early it still holds the ID
    // that was not found. The error message after the block relies on that.
    int id;
    // A labeled block used as a forward jump. Any failed lookup breaks out to the error path,
    // while success returns from inside, so code after the block runs only on a miss.
    missingId: {
      id = R.id.ad_close;
      // findChildViewById searches the views below rootView for the ID and returns null if none
      // has it. The result type is inferred from the variable, so a view of another class with
      // this ID fails here with a ClassCastException rather than a null.
      ImageView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      // Each step repeats the same three actions: set id, look up, check for null. The order does
      // not change the result when all views exist, but it decides which missing ID is reported
      // first.
      id = R.id.album_all;
      TextView albumAll = ViewBindings.findChildViewById(rootView, id);
      if (albumAll == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.banner_pager;
      MZBannerView bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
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

      id = R.id.edit_guide_view;
      MainEditGuideView editGuideView = ViewBindings.findChildViewById(rootView, id);
      if (editGuideView == null) {
        break missingId;
      }

      id = R.id.fl_start_edit_container;
      FrameLayout flStartEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (flStartEditContainer == null) {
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

      // Not looked up: the root itself is taken as the drawer. bind throws a ClassCastException
      // here if rootView is not a DrawerLayout.
      DrawerLayout homeDrawerLayout = (DrawerLayout) rootView;

      // Lookups resume after the cast. A root of the wrong class therefore fails with
      // ClassCastException even when this and later IDs are also missing.
      id = R.id.home_left_navigation;
      NavigationView homeLeftNavigation = ViewBindings.findChildViewById(rootView, id);
      if (homeLeftNavigation == null) {
        break missingId;
      }

      id = R.id.home_testb_edit_guide_group;
      Group homeTestbEditGuideGroup = ViewBindings.findChildViewById(rootView, id);
      if (homeTestbEditGuideGroup == null) {
        break missingId;
      }

      id = R.id.home_testb_edit_guide_text;
      TextView homeTestbEditGuideText = ViewBindings.findChildViewById(rootView, id);
      if (homeTestbEditGuideText == null) {
        break missingId;
      }

      id = R.id.home_testb_edit_guide_text_arrow;
      View homeTestbEditGuideTextArrow = ViewBindings.findChildViewById(rootView, id);
      if (homeTestbEditGuideTextArrow == null) {
        break missingId;
      }

      id = R.id.home_testb_more_guide_text;
      TextView homeTestbMoreGuideText = ViewBindings.findChildViewById(rootView, id);
      if (homeTestbMoreGuideText == null) {
        break missingId;
      }

      id = R.id.home_testb_more_guide_text_arrow;
      View homeTestbMoreGuideTextArrow = ViewBindings.findChildViewById(rootView, id);
      if (homeTestbMoreGuideTextArrow == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.layout_start_edit;
      LinearLayout layoutStartEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartEdit == null) {
        break missingId;
      }

      id = R.id.no_permission_container;
      LinearLayout noPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionContainer == null) {
        break missingId;
      }

      id = R.id.recycler_album;
      RecyclerView recyclerAlbum = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAlbum == null) {
        break missingId;
      }

      id = R.id.recycler_view_close_edit;
      RecyclerView recyclerViewCloseEdit = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCloseEdit == null) {
        break missingId;
      }

      id = R.id.recycler_view_expand_edit;
      RecyclerView recyclerViewExpandEdit = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExpandEdit == null) {
        break missingId;
      }

      id = R.id.rootmain;
      ConstraintLayout rootmain = ViewBindings.findChildViewById(rootView, id);
      if (rootmain == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      CoordinatorLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_album_empty;
      TextView tvAlbumEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumEmpty == null) {
        break missingId;
      }

      // Last lookup. Passing it means every field argument below is a non-null view of the
      // declared class.
      id = R.id.tv_permission_setting;
      TextView tvPermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSetting == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The root is cast again for the rootView field, so
      // rootView and homeDrawerLayout refer to the same object.
      return new ActivityHomeTestbBinding((DrawerLayout) rootView, adClose, albumAll, appbarLayout,
          bannerPager, bottomProEnter, bottomProEnterBtn, bottomProEnterDesc, bottomProEnterDescShow,
          bottomProEnterTitle, bottomProEnterTitleShow, bottomProIconLeftTop,
          bottomProIconLeftTopLottie, bottomProIconRightTop, bottomProIconRightTopLottie,
          bottommRightImage, bottommRightlottie, editGuideView, flStartEditContainer, floorRecycler,
          fmAdview, homeDrawerLayout, homeLeftNavigation, homeTestbEditGuideGroup,
          homeTestbEditGuideText, homeTestbEditGuideTextArrow, homeTestbMoreGuideText,
          homeTestbMoreGuideTextArrow, homeToolbar, layoutStartEdit, noPermissionContainer,
          recyclerAlbum, recyclerViewCloseEdit, recyclerViewExpandEdit, rootmain, scrollView,
          tvAlbumEmpty, tvPermissionSetting);
    }
    // getResourceName gives the full package:type/entry name. For example, if ad_close is absent,
    // id still equals R.id.ad_close and the message ends with id/ad_close.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing ID, because later IDs in the order are never checked. Fixing
    // one miss in the layout can therefore reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
