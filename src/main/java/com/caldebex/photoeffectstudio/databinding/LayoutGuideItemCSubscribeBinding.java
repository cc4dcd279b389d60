/*
 * Binds the views of R.layout.layout_guide_item_c_subscribe to typed, final fields so callers can
 * reach them without repeated id lookups. Callers either use inflate, which builds the view tree
 * and hands its root to bind, or call bind directly on a root they already have. bind looks up
 * each required child by id in a fixed order. It calls the private constructor only when all
 * twenty-two children are found, and otherwise throws with the resource name of the first id that
 * failed.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Instances exist only through bind, because the constructor is private, so every field was
 * checked non-null and cast to its declared type before the object was built.
 */
public final class LayoutGuideItemCSubscribeBinding implements ViewBinding {
  /**
   * Root of the tree, held privately and exposed through getRoot; it is not found by id but cast
   * from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout bottomTermsLayout;

  @NonNull
  public final TextView cancelAnyTime;

  @NonNull
  public final ConstraintLayout clTopLayout;

  @NonNull
  public final TextView des;

  @NonNull
  public final FotorTextView div1;

  @NonNull
  public final FotorTextView div2;

  @NonNull
  public final ConstraintLayout flOriginalPriceLayout;

  @NonNull
  public final ImageView guideSubClose;

  @NonNull
  public final FrameLayout layoutSubscribeButton;

  @NonNull
  public final NestedScrollView layoutTopTestA;

  @NonNull
  public final TextView priceDes;

  @NonNull
  public final TextView priceDes2;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final FotorTextView store2PrivacyPolicy;

  @NonNull
  public final FotorTextView store2UserService;

  @NonNull
  public final TextView subscribeButton;

  @NonNull
  public final RecyclerView subscribeFeatureList;

  @NonNull
  public final RecyclerView subscribeTestbList;

  @NonNull
  public final TextView title;

  /**
   * Declared as LinearGradientTextView, so the view with id tvOriginalPrice must be that class or
   * a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearGradientTextView tvOriginalPrice;

  @NonNull
  public final TextView tvRestore;

  /**
   * Typed as plain View, so any view class under this id is accepted by bind, and callers get no
   * narrower type.
   */
  @NonNull
  public final View viewOriginalPriceLine;

  private LayoutGuideItemCSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout bottomTermsLayout, @NonNull TextView cancelAnyTime,
      @NonNull ConstraintLayout clTopLayout, @NonNull TextView des, @NonNull FotorTextView div1,
      @NonNull FotorTextView div2, @NonNull ConstraintLayout flOriginalPriceLayout,
      @NonNull ImageView guideSubClose, @NonNull FrameLayout layoutSubscribeButton,
      @NonNull NestedScrollView layoutTopTestA, @NonNull TextView priceDes,
      @NonNull TextView priceDes2, @NonNull RecyclerView recyclerview,
      @NonNull FotorTextView store2PrivacyPolicy, @NonNull FotorTextView store2UserService,
      @NonNull TextView subscribeButton, @NonNull RecyclerView subscribeFeatureList,
      @NonNull RecyclerView subscribeTestbList, @NonNull TextView title,
      @NonNull LinearGradientTextView tvOriginalPrice, @NonNull TextView tvRestore,
      @NonNull View viewOriginalPriceLine) {
    // Plain assignments with no checks; bind has already rejected null for each argument, which is
    // what lets the fields carry @NonNull.
    this.rootView = rootView;
    this.bottomTermsLayout = bottomTermsLayout;
    this.cancelAnyTime = cancelAnyTime;
    this.clTopLayout = clTopLayout;
    this.des = des;
    this.div1 = div1;
    this.div2 = div2;
    this.flOriginalPriceLayout = flOriginalPriceLayout;
    this.guideSubClose = guideSubClose;
    this.layoutSubscribeButton = layoutSubscribeButton;
    this.layoutTopTestA = layoutTopTestA;
    this.priceDes = priceDes;
    this.priceDes2 = priceDes2;
    this.recyclerview = recyclerview;
    this.store2PrivacyPolicy = store2PrivacyPolicy;
    this.store2UserService = store2UserService;
    this.subscribeButton = subscribeButton;
    this.subscribeFeatureList = subscribeFeatureList;
    this.subscribeTestbList = subscribeTestbList;
    this.title = title;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvRestore = tvRestore;
    this.viewOriginalPriceLine = viewOriginalPriceLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind; for a binding made by inflate without
    // attaching, the caller still has to add this root to a hierarchy.
    return rootView;
  }

  @NonNull
  public static LayoutGuideItemCSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideItemCSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because with true the
    // inflater would return the parent instead of the inflated root that bind needs; the parent is
    // still passed so the root's layout attributes resolve against it.
    View root = inflater.inflate(R.layout.layout_guide_item_c_subscribe, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception is thrown even though the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutGuideItemCSubscribeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and the return inside the
    // block is the only way to skip that throw. Lookups run in field order, so if both
    // bottom_terms_layout and title were absent, only bottom_terms_layout would be reported.
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that was just
      // searched for.
      id = R.id.bottom_terms_layout;
      // The generic result is cast to the local's type, so a view with this id but of another
      // class fails with ClassCastException rather than reaching the null check.
      FlexboxLayout bottomTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTermsLayout == null) {
        break missingId;
      }

      id = R.id.cancel_any_time;
      TextView cancelAnyTime = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnyTime == null) {
        break missingId;
      }

      id = R.id.clTopLayout;
      ConstraintLayout clTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTopLayout == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.div1;
      FotorTextView div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div2;
      FotorTextView div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.flOriginalPriceLayout;
      ConstraintLayout flOriginalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (flOriginalPriceLayout == null) {
        break missingId;
      }

      id = R.id.guide_sub_close;
      ImageView guideSubClose = ViewBindings.findChildViewById(rootView, id);
      if (guideSubClose == null) {
        break missingId;
      }

      id = R.id.layout_subscribe_button;
      FrameLayout layoutSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribeButton == null) {
        break missingId;
      }

      id = R.id.layout_top_test_a;
      NestedScrollView layoutTopTestA = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopTestA == null) {
        break missingId;
      }

      id = R.id.price_des;
      TextView priceDes = ViewBindings.findChildViewById(rootView, id);
      if (priceDes == null) {
        break missingId;
      }

      id = R.id.price_des2;
      TextView priceDes2 = ViewBindings.findChildViewById(rootView, id);
      if (priceDes2 == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.store2_privacy_policy;
      FotorTextView store2PrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (store2PrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.store2_user_service;
      FotorTextView store2UserService = ViewBindings.findChildViewById(rootView, id);
      if (store2UserService == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      TextView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.subscribe_feature_list;
      RecyclerView subscribeFeatureList = ViewBindings.findChildViewById(rootView, id);
      if (subscribeFeatureList == null) {
        break missingId;
      }

      id = R.id.subscribe_testb_list;
      RecyclerView subscribeTestbList = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTestbList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      LinearGradientTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.viewOriginalPriceLine;
      // Last lookup; reaching the return below means all twenty-two views were found.
      View viewOriginalPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (viewOriginalPriceLine == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout without any lookup, so a root of another class
      // throws ClassCastException even when every child is present.
      return new LayoutGuideItemCSubscribeBinding((ConstraintLayout) rootView, bottomTermsLayout,
          cancelAnyTime, clTopLayout, des, div1, div2, flOriginalPriceLayout, guideSubClose,
          layoutSubscribeButton, layoutTopTestA, priceDes, priceDes2, recyclerview,
          store2PrivacyPolicy, store2UserService, subscribeButton, subscribeFeatureList,
          subscribeTestbList, title, tvOriginalPrice, tvRestore, viewOriginalPriceLine);
    }
    // Converts the numeric id into its full resource name, in the form package:id/entry, so the
    // message identifies the view; getResourceName throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers are not forced to handle a
    // layout that lacks one of these views, and an uncaught one ends the call that asked for the
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
