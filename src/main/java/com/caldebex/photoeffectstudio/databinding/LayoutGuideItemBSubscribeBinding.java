/*
 * Binds the fourteen required views of layout_guide_item_b_subscribe, which sit under a
 * ConstraintLayout root, to final fields. The inflate overloads inflate that layout, optionally
 * add it to a parent, and pass the root to bind. bind looks each view up by id in field order and
 * builds the instance only when all are present; otherwise it throws, naming the first missing id.
 * Some fields use types from the Lottie and Flexbox libraries, so those ids must map to views of
 * those classes.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutGuideItemBSubscribeBinding implements ViewBinding {
  /**
   * Unlike the gallery bindings, the root here is a ConstraintLayout, and bind casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bg_view must be a LottieAnimationView or a subclass, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView bgView;

  @NonNull
  public final FlexboxLayout bottomTermsLayout;

  @NonNull
  public final TextView cancelAnyTime;

  @NonNull
  public final TextView des;

  @NonNull
  public final FotorTextView div1;

  @NonNull
  public final FotorTextView div2;

  @NonNull
  public final ImageView guideSubClose;

  @NonNull
  public final TextView priceDes;

  @NonNull
  public final FotorTextView store2PrivacyPolicy;

  @NonNull
  public final FotorTextView store2UserService;

  /**
   * subscribe_button is bound as a TextView, so any TextView subclass in the layout satisfies it.
   */
  @NonNull
  public final TextView subscribeButton;

  @NonNull
  public final RecyclerView subscribeTestbList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvRestore;

  private LayoutGuideItemBSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView bgView, @NonNull FlexboxLayout bottomTermsLayout,
      @NonNull TextView cancelAnyTime, @NonNull TextView des, @NonNull FotorTextView div1,
      @NonNull FotorTextView div2, @NonNull ImageView guideSubClose, @NonNull TextView priceDes,
      @NonNull FotorTextView store2PrivacyPolicy, @NonNull FotorTextView store2UserService,
      @NonNull TextView subscribeButton, @NonNull RecyclerView subscribeTestbList,
      @NonNull TextView title, @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomTermsLayout = bottomTermsLayout;
    this.cancelAnyTime = cancelAnyTime;
    this.des = des;
    this.div1 = div1;
    this.div2 = div2;
    this.guideSubClose = guideSubClose;
    this.priceDes = priceDes;
    this.store2PrivacyPolicy = store2PrivacyPolicy;
    this.store2UserService = store2UserService;
    this.subscribeButton = subscribeButton;
    this.subscribeTestbList = subscribeTestbList;
    this.title = title;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideItemBSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideItemBSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ConstraintLayout root for bind, while a given
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.layout_guide_item_b_subscribe, parent, false);
    // When true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideItemBSubscribeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // id is updated before each lookup, so it always names the view being sought. If price_des
      // is absent, the seven views before it are found and the break leaves id at R.id.price_des.
      // The last six lookups never run.
      id = R.id.bg_view;
      LottieAnimationView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottom_terms_layout;
      FlexboxLayout bottomTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTermsLayout == null) {
        break missingId;
      }

      id = R.id.cancel_any_time;
      TextView cancelAnyTime = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnyTime == null) {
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

      id = R.id.guide_sub_close;
      ImageView guideSubClose = ViewBindings.findChildViewById(rootView, id);
      if (guideSubClose == null) {
        break missingId;
      }

      id = R.id.price_des;
      TextView priceDes = ViewBindings.findChildViewById(rootView, id);
      if (priceDes == null) {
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

      id = R.id.subscribe_testb_list;
      RecyclerView subscribeTestbList = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTestbList == null) {
        break missingId;
      }

      // The lookup searches only below rootView, so a view with id title elsewhere in the window
      // is not picked up.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // Reached only with all fourteen views present; the cast needs the root to be a
      // ConstraintLayout.
      return new LayoutGuideItemBSubscribeBinding((ConstraintLayout) rootView, bgView,
          bottomTermsLayout, cancelAnyTime, des, div1, div2, guideSubClose, priceDes,
          store2PrivacyPolicy, store2UserService, subscribeButton, subscribeTestbList, title,
          tvRestore);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
