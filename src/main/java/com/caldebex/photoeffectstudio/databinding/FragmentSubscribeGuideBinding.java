/*
 * Binds the fragment_subscribe_guide layout, whose root is a ConstraintLayout, to final fields
 * that hold eleven descendant views of varied widget types plus the root itself. inflate builds
 * the view tree and forwards its root to bind. bind looks up the descendants by id in a fixed
 * order, takes the root itself for rootview, and throws a NullPointerException naming the first id
 * it fails to find. Callers therefore either get a fully populated binding or an exception, never
 * a partial one.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentSubscribeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FotorTextButton fragmentSubscribeGuideBtnSub;

  @NonNull
  public final TextView guideDesc;

  @NonNull
  public final ImageView guideSubClose;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Typed only as View, so callers get no widget-specific methods; bind only checks that some view
   * with this id exists.
   */
  @NonNull
  public final View margin1;

  @NonNull
  public final View margin2;

  @NonNull
  public final TextView priceText;

  /**
   * The same instance as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout rootview;

  @NonNull
  public final FotorTextView store2PrivacyPolicy;

  @NonNull
  public final FotorTextView store2UserService;

  @NonNull
  public final LinearLayoutCompat termsLayout;

  /**
   * Parameter order must match the argument order in bind's return statement. Several TextView and
   * FotorTextView parameters sit side by side, so swapping two of them would still compile but
   * bind the wrong view.
   */
  private FragmentSubscribeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FotorTextButton fragmentSubscribeGuideBtnSub, @NonNull TextView guideDesc,
      @NonNull ImageView guideSubClose, @NonNull TextView guideTitle,
      @NonNull LottieAnimationView lottieView, @NonNull View margin1, @NonNull View margin2,
      @NonNull TextView priceText, @NonNull ConstraintLayout rootview,
      @NonNull FotorTextView store2PrivacyPolicy, @NonNull FotorTextView store2UserService,
      @NonNull LinearLayoutCompat termsLayout) {
    this.rootView = rootView;
    this.fragmentSubscribeGuideBtnSub = fragmentSubscribeGuideBtnSub;
    this.guideDesc = guideDesc;
    this.guideSubClose = guideSubClose;
    this.guideTitle = guideTitle;
    this.lottieView = lottieView;
    this.margin1 = margin1;
    this.margin2 = margin2;
    this.priceText = priceText;
    this.rootview = rootview;
    this.store2PrivacyPolicy = store2PrivacyPolicy;
    this.store2UserService = store2UserService;
    this.termsLayout = termsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout params, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done separately so the inflater
    // returns the layout root that bind expects. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.fragment_subscribe_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after any break it names the view that was missing.
    missingId: {
      id = R.id.fragment_subscribe_guide_btn_sub;
      FotorTextButton fragmentSubscribeGuideBtnSub = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeGuideBtnSub == null) {
        break missingId;
      }

      id = R.id.guide_desc;
      TextView guideDesc = ViewBindings.findChildViewById(rootView, id);
      if (guideDesc == null) {
        break missingId;
      }

      id = R.id.guide_sub_close;
      ImageView guideSubClose = ViewBindings.findChildViewById(rootView, id);
      if (guideSubClose == null) {
        break missingId;
      }

      id = R.id.guide_title;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.margin1;
      View margin1 = ViewBindings.findChildViewById(rootView, id);
      if (margin1 == null) {
        break missingId;
      }

      id = R.id.margin2;
      View margin2 = ViewBindings.findChildViewById(rootView, id);
      if (margin2 == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the last three ids are checked.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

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

      id = R.id.terms_layout;
      LinearLayoutCompat termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      return new FragmentSubscribeGuideBinding((ConstraintLayout) rootView,
          fragmentSubscribeGuideBtnSub, guideDesc, guideSubClose, guideTitle, lottieView, margin1,
          margin2, priceText, rootview, store2PrivacyPolicy, store2UserService, termsLayout);
    }
    // Example: when only terms_layout is absent, getResourceName returns a qualified name of the
    // form package:id/terms_layout, and that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
