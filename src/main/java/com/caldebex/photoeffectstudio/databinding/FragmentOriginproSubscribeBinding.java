/*
 * Wraps the view tree inflated from R.layout.fragment_originpro_subscribe in an object whose
 * public final fields hold 20 of its descendant views, each found by id. Callers reach it through
 * inflate, which builds the tree and then hands it to bind, or through bind alone on a tree they
 * already have. bind resolves every id before the private constructor runs, so a binding exists
 * only when all 20 views were found. The first absent id aborts the process with a
 * NullPointerException that names it. Fields are assigned once and keep pointing at the views of
 * this one tree.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentOriginproSubscribeBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind fills it by
   * casting the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled once by the constructor with a view that bind has already
   * confirmed is present, so callers can use them without null checks for the life of the binding.
   */
  @NonNull
  public final FlexboxLayout bottomTermsLayout;

  @NonNull
  public final TextView desB;

  @NonNull
  public final FotorTextView div1;

  @NonNull
  public final FotorTextView div2;

  @NonNull
  public final ImageView ivBasic;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final LinearLayout layoutFeatureTitle;

  @NonNull
  public final View line;

  /**
   * Only the RecyclerView itself is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvFeatureList;

  @NonNull
  public final FotorTextView store2PrivacyPolicy;

  @NonNull
  public final FotorTextView store2UserService;

  @NonNull
  public final TextView subscribeBtnMonth;

  @NonNull
  public final TextView subscribeBtnWeek;

  @NonNull
  public final TextView subscribeBtnYear;

  @NonNull
  public final LinearGradientTextView titleB;

  @NonNull
  public final View titleProBg;

  @NonNull
  public final TextView tvCancelAnyTime;

  @NonNull
  public final LinearGradientTextView tvNormal;

  @NonNull
  public final LinearGradientTextView tvPro;

  @NonNull
  public final TextView tvRestore;

  /**
   * Private, so bind is the only way in; it does no lookups or checks of its own and relies on
   * bind to pass 20 non-null views in field order.
   */
  private FragmentOriginproSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout bottomTermsLayout, @NonNull TextView desB,
      @NonNull FotorTextView div1, @NonNull FotorTextView div2, @NonNull ImageView ivBasic,
      @NonNull ImageView ivPro, @NonNull LinearLayout layoutFeatureTitle, @NonNull View line,
      @NonNull RecyclerView rvFeatureList, @NonNull FotorTextView store2PrivacyPolicy,
      @NonNull FotorTextView store2UserService, @NonNull TextView subscribeBtnMonth,
      @NonNull TextView subscribeBtnWeek, @NonNull TextView subscribeBtnYear,
      @NonNull LinearGradientTextView titleB, @NonNull View titleProBg,
      @NonNull TextView tvCancelAnyTime, @NonNull LinearGradientTextView tvNormal,
      @NonNull LinearGradientTextView tvPro, @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.bottomTermsLayout = bottomTermsLayout;
    this.desB = desB;
    this.div1 = div1;
    this.div2 = div2;
    this.ivBasic = ivBasic;
    this.ivPro = ivPro;
    this.layoutFeatureTitle = layoutFeatureTitle;
    this.line = line;
    this.rvFeatureList = rvFeatureList;
    this.store2PrivacyPolicy = store2PrivacyPolicy;
    this.store2UserService = store2UserService;
    this.subscribeBtnMonth = subscribeBtnMonth;
    this.subscribeBtnWeek = subscribeBtnWeek;
    this.subscribeBtnYear = subscribeBtnYear;
    this.titleB = titleB;
    this.titleProBg = titleProBg;
    this.tvCancelAnyTime = tvCancelAnyTime;
    this.tvNormal = tvNormal;
    this.tvPro = tvPro;
    this.tvRestore = tvRestore;
  }

  /**
   * Returns the exact ConstraintLayout that bind received, which callers place in their own
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the inflated root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static FragmentOriginproSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOriginproSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, so bind receives the layout's
    // own root and not the parent; a non-null parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_originpro_subscribe, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each of the 20 ids under rootView in field order and returns a binding only if all
   * are found; nothing is inflated, so rootView must already contain the layout's views.
   */
  @NonNull
  public static FragmentOriginproSubscribeBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names exactly the view
    // that was missing.
    int id;
    // Labeled block used as a forward jump: any break skips the constructor call and lands on the
    // single error path below, instead of one throw per lookup.
    missingId: {
      id = R.id.bottom_terms_layout;
      // findChildViewById searches the views under rootView and returns null when none has the id;
      // its generic result is cast to the declared type, so a view of another class with this id
      // fails with ClassCastException here rather than returning null.
      FlexboxLayout bottomTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTermsLayout == null) {
        // Lookups stop at the first failure: if both div1 and tvPro were absent, only div1 is
        // reported, because the break happens before tvPro's id is ever assigned.
        break missingId;
      }

      id = R.id.des_b;
      TextView desB = ViewBindings.findChildViewById(rootView, id);
      if (desB == null) {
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

      id = R.id.ivBasic;
      ImageView ivBasic = ViewBindings.findChildViewById(rootView, id);
      if (ivBasic == null) {
        break missingId;
      }

      id = R.id.ivPro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.layout_feature_title;
      LinearLayout layoutFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_feature_list;
      RecyclerView rvFeatureList = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatureList == null) {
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

      id = R.id.subscribeBtnMonth;
      TextView subscribeBtnMonth = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtnMonth == null) {
        break missingId;
      }

      id = R.id.subscribeBtnWeek;
      TextView subscribeBtnWeek = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtnWeek == null) {
        break missingId;
      }

      id = R.id.subscribeBtnYear;
      TextView subscribeBtnYear = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtnYear == null) {
        break missingId;
      }

      id = R.id.title_b;
      LinearGradientTextView titleB = ViewBindings.findChildViewById(rootView, id);
      if (titleB == null) {
        break missingId;
      }

      id = R.id.title_pro_bg;
      View titleProBg = ViewBindings.findChildViewById(rootView, id);
      if (titleProBg == null) {
        break missingId;
      }

      id = R.id.tvCancelAnyTime;
      TextView tvCancelAnyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAnyTime == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      LinearGradientTextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_pro;
      LinearGradientTextView tvPro = ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException
      // here even after all 20 lookups succeed.
      return new FragmentOriginproSubscribeBinding((ConstraintLayout) rootView, bottomTermsLayout,
          desB, div1, div2, ivBasic, ivPro, layoutFeatureTitle, line, rvFeatureList,
          store2PrivacyPolicy, store2UserService, subscribeBtnMonth, subscribeBtnWeek,
          subscribeBtnYear, titleB, titleProBg, tvCancelAnyTime, tvNormal, tvPro, tvRestore);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so with div1 missing the message ends with id/div1; an id unknown
    // to these resources makes that call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
