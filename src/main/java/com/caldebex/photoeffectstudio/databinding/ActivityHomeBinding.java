/*
 * Wraps the home screen's DrawerLayout-rooted layout, including its toolbar, navigation view,
 * banner, shortcut tiles and three RecyclerView lists, as one object with a typed, non-null field
 * per view. inflate builds the view tree from R.layout.activity_home and passes its root to bind.
 * bind looks up every required view by id and either returns a fully populated binding or throws.
 * Callers read views from the fields instead of calling findViewById repeatedly, and since every
 * field is final the object stays tied to the tree it was bound to.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.MainEditGuideView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.fotorsdk.widget.WrapRecyclerScrollView;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.navigation.NavigationView;
import com.zhouwei.mzbanner.MZBannerView;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Every public field is final and set once in the constructor from a view that bind found, so
   * none is null while the binding exists.
   */
  @NonNull
  public final TextView artAll;

  @NonNull
  public final ImageView artNew;

  @NonNull
  public final MZBannerView bannerPager;

  @NonNull
  public final ImageView collageIcon;

  @NonNull
  public final TextView collageText;

  @NonNull
  public final ImageView cropIcon;

  @NonNull
  public final TextView cropText;

  @NonNull
  public final ImageView designIcon;

  @NonNull
  public final TextView designText;

  @NonNull
  public final ImageView editAddIcon;

  @NonNull
  public final TextView editAddText;

  @NonNull
  public final MainEditGuideView editGuideView;

  @NonNull
  public final ImageView effectIcon;

  @NonNull
  public final TextView effectText;

  @NonNull
  public final ImageView filterNew;

  @NonNull
  public final FrameLayout homeButtonLayout;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final DrawerLayout homeDrawerLayout;

  @NonNull
  public final NavigationView homeLeftNavigation;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final LinearLayout layoutArt;

  @NonNull
  public final ConstraintLayout layoutCollage;

  @NonNull
  public final ConstraintLayout layoutCrop;

  @NonNull
  public final ConstraintLayout layoutDesign;

  @NonNull
  public final ConstraintLayout layoutEdit;

  @NonNull
  public final ConstraintLayout layoutEffect;

  @NonNull
  public final RelativeLayout layoutRecommend;

  @NonNull
  public final RelativeLayout layoutResource;

  @NonNull
  public final ConstraintLayout layoutSubEdit;

  @NonNull
  public final TextView recommendAll;

  @NonNull
  public final RecyclerView recyclerArt;

  @NonNull
  public final RecyclerView recyclerRecommend;

  @NonNull
  public final RecyclerView recyclerResource;

  @NonNull
  public final LinearGradientTextView resourceAll;

  @NonNull
  public final LinearLayout resourceLayout;

  @NonNull
  public final ConstraintLayout rootmain;

  @NonNull
  public final WrapRecyclerScrollView scrollView;

  /**
   * Declared only as View, so callers must cast before using any subclass methods.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked each argument; the
   * constructor itself just stores references and does no checks.
   */
  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull TextView artAll,
      @NonNull ImageView artNew, @NonNull MZBannerView bannerPager,
      @NonNull ImageView collageIcon, @NonNull TextView collageText, @NonNull ImageView cropIcon,
      @NonNull TextView cropText, @NonNull ImageView designIcon, @NonNull TextView designText,
      @NonNull ImageView editAddIcon, @NonNull TextView editAddText,
      @NonNull MainEditGuideView editGuideView, @NonNull ImageView effectIcon,
      @NonNull TextView effectText, @NonNull ImageView filterNew,
      @NonNull FrameLayout homeButtonLayout, @NonNull DrawerLayout homeDrawerLayout,
      @NonNull NavigationView homeLeftNavigation, @NonNull Toolbar homeToolbar,
      @NonNull LinearLayout layoutArt, @NonNull ConstraintLayout layoutCollage,
      @NonNull ConstraintLayout layoutCrop, @NonNull ConstraintLayout layoutDesign,
      @NonNull ConstraintLayout layoutEdit, @NonNull ConstraintLayout layoutEffect,
      @NonNull RelativeLayout layoutRecommend, @NonNull RelativeLayout layoutResource,
      @NonNull ConstraintLayout layoutSubEdit, @NonNull TextView recommendAll,
      @NonNull RecyclerView recyclerArt, @NonNull RecyclerView recyclerRecommend,
      @NonNull RecyclerView recyclerResource, @NonNull LinearGradientTextView resourceAll,
      @NonNull LinearLayout resourceLayout, @NonNull ConstraintLayout rootmain,
      @NonNull WrapRecyclerScrollView scrollView, @NonNull View view) {
    this.rootView = rootView;
    this.artAll = artAll;
    this.artNew = artNew;
    this.bannerPager = bannerPager;
    this.collageIcon = collageIcon;
    this.collageText = collageText;
    this.cropIcon = cropIcon;
    this.cropText = cropText;
    this.designIcon = designIcon;
    this.designText = designText;
    this.editAddIcon = editAddIcon;
    this.editAddText = editAddText;
    this.editGuideView = editGuideView;
    this.effectIcon = effectIcon;
    this.effectText = effectText;
    this.filterNew = filterNew;
    this.homeButtonLayout = homeButtonLayout;
    this.homeDrawerLayout = homeDrawerLayout;
    this.homeLeftNavigation = homeLeftNavigation;
    this.homeToolbar = homeToolbar;
    this.layoutArt = layoutArt;
    this.layoutCollage = layoutCollage;
    this.layoutCrop = layoutCrop;
    this.layoutDesign = layoutDesign;
    this.layoutEdit = layoutEdit;
    this.layoutEffect = layoutEffect;
    this.layoutRecommend = layoutRecommend;
    this.layoutResource = layoutResource;
    this.layoutSubEdit = layoutSubEdit;
    this.recommendAll = recommendAll;
    this.recyclerArt = recyclerArt;
    this.recyclerRecommend = recyclerRecommend;
    this.recyclerResource = recyclerResource;
    this.resourceAll = resourceAll;
    this.resourceLayout = resourceLayout;
    this.rootmain = rootmain;
    this.scrollView = scrollView;
    this.view = view;
  }

  /**
   * Returns the DrawerLayout given to bind, the tree in which every other field was found.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root is inflated detached, so layout params that a container
   * would supply are not applied and the caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the layout's own root rather
    // than the parent; attaching is done on the next lines instead, while a non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, parent.addView throws
    // NullPointerException after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the inflated root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * The lookups run in a fixed order and stop at the first missing id, so only that one is
   * reported. For example, if art_all and crop_icon are both absent, the exception names art_all.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, which is how the error message below is built.
    int id;
    // Labeled block used as a forward jump: every null check breaks to the code after the block,
    // giving one failure path instead of one throw per view.
    missingId: {
      id = R.id.art_all;
      // Searches the views below rootView for the id. The result is cast to the declared type, so
      // a view with the right id but the wrong class fails with ClassCastException rather than the
      // missing-id error.
      TextView artAll = ViewBindings.findChildViewById(rootView, id);
      if (artAll == null) {
        break missingId;
      }

      id = R.id.art_new;
      ImageView artNew = ViewBindings.findChildViewById(rootView, id);
      if (artNew == null) {
        break missingId;
      }

      id = R.id.banner_pager;
      MZBannerView bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.collage_icon;
      ImageView collageIcon = ViewBindings.findChildViewById(rootView, id);
      if (collageIcon == null) {
        break missingId;
      }

      id = R.id.collage_text;
      TextView collageText = ViewBindings.findChildViewById(rootView, id);
      if (collageText == null) {
        break missingId;
      }

      id = R.id.crop_icon;
      ImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }

      id = R.id.crop_text;
      TextView cropText = ViewBindings.findChildViewById(rootView, id);
      if (cropText == null) {
        break missingId;
      }

      id = R.id.design_icon;
      ImageView designIcon = ViewBindings.findChildViewById(rootView, id);
      if (designIcon == null) {
        break missingId;
      }

      id = R.id.design_text;
      TextView designText = ViewBindings.findChildViewById(rootView, id);
      if (designText == null) {
        break missingId;
      }

      id = R.id.edit_add_icon;
      ImageView editAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (editAddIcon == null) {
        break missingId;
      }

      id = R.id.edit_add_text;
      TextView editAddText = ViewBindings.findChildViewById(rootView, id);
      if (editAddText == null) {
        break missingId;
      }

      id = R.id.edit_guide_view;
      MainEditGuideView editGuideView = ViewBindings.findChildViewById(rootView, id);
      if (editGuideView == null) {
        break missingId;
      }

      id = R.id.effect_icon;
      ImageView effectIcon = ViewBindings.findChildViewById(rootView, id);
      if (effectIcon == null) {
        break missingId;
      }

      id = R.id.effect_text;
      TextView effectText = ViewBindings.findChildViewById(rootView, id);
      if (effectText == null) {
        break missingId;
      }

      id = R.id.filter_new;
      ImageView filterNew = ViewBindings.findChildViewById(rootView, id);
      if (filterNew == null) {
        break missingId;
      }

      id = R.id.home_button_layout;
      FrameLayout homeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeButtonLayout == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast, so a root that is not a DrawerLayout throws
      // ClassCastException here, after the sixteen earlier lookups have succeeded.
      DrawerLayout homeDrawerLayout = (DrawerLayout) rootView;

      id = R.id.home_left_navigation;
      NavigationView homeLeftNavigation = ViewBindings.findChildViewById(rootView, id);
      if (homeLeftNavigation == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.layout_art;
      LinearLayout layoutArt = ViewBindings.findChildViewById(rootView, id);
      if (layoutArt == null) {
        break missingId;
      }

      id = R.id.layout_collage;
      ConstraintLayout layoutCollage = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollage == null) {
        break missingId;
      }

      id = R.id.layout_crop;
      ConstraintLayout layoutCrop = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrop == null) {
        break missingId;
      }

      id = R.id.layout_design;
      ConstraintLayout layoutDesign = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesign == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      ConstraintLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_effect;
      ConstraintLayout layoutEffect = ViewBindings.findChildViewById(rootView, id);
      if (layoutEffect == null) {
        break missingId;
      }

      id = R.id.layout_recommend;
      RelativeLayout layoutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommend == null) {
        break missingId;
      }

      id = R.id.layout_resource;
      RelativeLayout layoutResource = ViewBindings.findChildViewById(rootView, id);
      if (layoutResource == null) {
        break missingId;
      }

      id = R.id.layout_sub_edit;
      ConstraintLayout layoutSubEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubEdit == null) {
        break missingId;
      }

      id = R.id.recommend_all;
      TextView recommendAll = ViewBindings.findChildViewById(rootView, id);
      if (recommendAll == null) {
        break missingId;
      }

      id = R.id.recycler_art;
      RecyclerView recyclerArt = ViewBindings.findChildViewById(rootView, id);
      if (recyclerArt == null) {
        break missingId;
      }

      id = R.id.recycler_recommend;
      RecyclerView recyclerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecommend == null) {
        break missingId;
      }

      id = R.id.recycler_resource;
      RecyclerView recyclerResource = ViewBindings.findChildViewById(rootView, id);
      if (recyclerResource == null) {
        break missingId;
      }

      id = R.id.resource_all;
      LinearGradientTextView resourceAll = ViewBindings.findChildViewById(rootView, id);
      if (resourceAll == null) {
        break missingId;
      }

      id = R.id.resource_layout;
      LinearLayout resourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (resourceLayout == null) {
        break missingId;
      }

      id = R.id.rootmain;
      ConstraintLayout rootmain = ViewBindings.findChildViewById(rootView, id);
      if (rootmain == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      WrapRecyclerScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Last required lookup. Reaching the constructor below means all thirty-six looked-up views
      // were non-null.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, and homeDrawerLayout is passed as that
      // same object, so two constructor arguments refer to one view.
      return new ActivityHomeBinding((DrawerLayout) rootView, artAll, artNew, bannerPager,
          collageIcon, collageText, cropIcon, cropText, designIcon, designText, editAddIcon,
          editAddText, editGuideView, effectIcon, effectText, filterNew, homeButtonLayout,
          homeDrawerLayout, homeLeftNavigation, homeToolbar, layoutArt, layoutCollage, layoutCrop,
          layoutDesign, layoutEdit, layoutEffect, layoutRecommend, layoutResource, layoutSubEdit,
          recommendAll, recyclerArt, recyclerRecommend, recyclerResource, resourceAll,
          resourceLayout, rootmain, scrollView, view);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and itself throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object; the
    // message carries the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
