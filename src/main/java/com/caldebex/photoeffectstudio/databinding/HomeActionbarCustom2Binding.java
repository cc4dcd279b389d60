/*
 * Connects the custom home action bar, a LinearLayout root, to twelve required child views so
 * screen code reaches them through typed fields. inflate creates the layout unattached, optionally
 * adds it to parent, and calls bind. bind finds every child by ID in a fixed order and builds the
 * binding only when all twelve exist. The first child found missing stops the search and is named
 * in a NullPointerException, so a layout lacking several IDs reports only one per attempt.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotor.main.FlashImageView2;
import com.caldebex.fotor.widget.MarqueeTextView;
import com.caldebex.fotor.widget.RunHalfView;
import com.caldebex.fotorsdk.widget.FotorNewIndicatorBtn;
import com.caldebex.photoeffectstudio.R;
import com.flyco.tablayout.widget.MsgView;

/**
 * All fields are final and set only by the private constructor, so an instance keeps pointing at
 * the same views; getRoot returns the LinearLayout the lookups ran against.
 */
public final class HomeActionbarCustom2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RunHalfView bgProFeature;

  @NonNull
  public final MarqueeTextView btnHomeProFeature;

  @NonNull
  public final LottieAnimationView homeActionAd;

  @NonNull
  public final ImageView homeActionList;

  @NonNull
  public final FotorNewIndicatorBtn homeActionMessage;

  @NonNull
  public final FlashImageView2 homeActionPro;

  @NonNull
  public final LinearLayout layoutFreeTrail;

  @NonNull
  public final MsgView messageRedPoint;

  /**
   * Typed as a plain View, so any view class carrying this ID passes the lookup, and only generic
   * View methods are available on it.
   */
  @NonNull
  public final View settingRedPoint;

  @NonNull
  public final ImageView topRightAd;

  @NonNull
  public final LottieAnimationView topRightAdLottie;

  @NonNull
  public final LinearLayout tryProFeatureContainer;

  private HomeActionbarCustom2Binding(@NonNull LinearLayout rootView,
      @NonNull RunHalfView bgProFeature, @NonNull MarqueeTextView btnHomeProFeature,
      @NonNull LottieAnimationView homeActionAd, @NonNull ImageView homeActionList,
      @NonNull FotorNewIndicatorBtn homeActionMessage, @NonNull FlashImageView2 homeActionPro,
      @NonNull LinearLayout layoutFreeTrail, @NonNull MsgView messageRedPoint,
      @NonNull View settingRedPoint, @NonNull ImageView topRightAd,
      @NonNull LottieAnimationView topRightAdLottie,
      @NonNull LinearLayout tryProFeatureContainer) {
    this.rootView = rootView;
    this.bgProFeature = bgProFeature;
    this.btnHomeProFeature = btnHomeProFeature;
    this.homeActionAd = homeActionAd;
    this.homeActionList = homeActionList;
    this.homeActionMessage = homeActionMessage;
    this.homeActionPro = homeActionPro;
    this.layoutFreeTrail = layoutFreeTrail;
    this.messageRedPoint = messageRedPoint;
    this.settingRedPoint = settingRedPoint;
    this.topRightAd = topRightAd;
    this.topRightAdLottie = topRightAdLottie;
    this.tryProFeatureContainer = tryProFeatureContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActionbarCustom2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActionbarCustom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only contributes layout
    // parameters; the explicit addView below is the only attachment and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_actionbar_custom2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActionbarCustom2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last assigned value survives a break and
    // identifies the missing view.
    int id;
    missingId: {
      id = R.id.bg_pro_feature;
      // findChildViewById returns null when no child has the ID; if the found view is of another
      // class, this typed assignment throws ClassCastException instead of reaching the null check.
      RunHalfView bgProFeature = ViewBindings.findChildViewById(rootView, id);
      if (bgProFeature == null) {
        break missingId;
      }

      id = R.id.btn_home_pro_feature;
      MarqueeTextView btnHomeProFeature = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeProFeature == null) {
        break missingId;
      }

      id = R.id.home_action_ad;
      LottieAnimationView homeActionAd = ViewBindings.findChildViewById(rootView, id);
      if (homeActionAd == null) {
        break missingId;
      }

      id = R.id.home_action_list;
      ImageView homeActionList = ViewBindings.findChildViewById(rootView, id);
      if (homeActionList == null) {
        break missingId;
      }

      id = R.id.home_action_message;
      FotorNewIndicatorBtn homeActionMessage = ViewBindings.findChildViewById(rootView, id);
      if (homeActionMessage == null) {
        break missingId;
      }

      id = R.id.home_action_pro;
      FlashImageView2 homeActionPro = ViewBindings.findChildViewById(rootView, id);
      if (homeActionPro == null) {
        break missingId;
      }

      id = R.id.layout_free_trail;
      LinearLayout layoutFreeTrail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeTrail == null) {
        break missingId;
      }

      id = R.id.message_red_point;
      MsgView messageRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (messageRedPoint == null) {
        break missingId;
      }

      id = R.id.setting_red_point;
      View settingRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (settingRedPoint == null) {
        break missingId;
      }

      id = R.id.top_right_ad;
      ImageView topRightAd = ViewBindings.findChildViewById(rootView, id);
      if (topRightAd == null) {
        break missingId;
      }

      id = R.id.top_right_ad_lottie;
      LottieAnimationView topRightAdLottie = ViewBindings.findChildViewById(rootView, id);
      if (topRightAdLottie == null) {
        break missingId;
      }

      // Checked last, so this ID is reported only when the eleven views before it were all found.
      id = R.id.try_pro_feature_container;
      LinearLayout tryProFeatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (tryProFeatureContainer == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the root cast throws ClassCastException
      // if the view is not a LinearLayout.
      return new HomeActionbarCustom2Binding((LinearLayout) rootView, bgProFeature,
          btnHomeProFeature, homeActionAd, homeActionList, homeActionMessage, homeActionPro,
          layoutFreeTrail, messageRedPoint, settingRedPoint, topRightAd, topRightAdLottie,
          tryProFeatureContainer);
    }
    // Example: if home_action_pro is absent, the first five lookups pass, id holds
    // R.id.home_action_pro, and the message ends with that ID's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
