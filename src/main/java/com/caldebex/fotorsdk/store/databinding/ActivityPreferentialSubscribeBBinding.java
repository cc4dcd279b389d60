/*
 * Binds the views of the activity_preferential_subscribe_b layout to typed fields. inflate builds
 * the view tree from that resource, optionally attaches it to a parent, and hands the layout root
 * to bind. bind looks up each required child by ID in a fixed order and wraps two included
 * sub-layouts in their own binding objects. It then either returns an instance holding every view
 * or throws, naming the first ID it could not find. All fields are final and set once by the
 * private constructor, so a caller gets either a fully populated binding or an exception, never a
 * partial one.
 */
package com.caldebex.fotorsdk.store.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivavik.fast.view.rounded.RoundedView;
import com.caldebex.fotorsdk.databinding.ViewSubscribePageLoginBinding;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.widget.DisCountUiBCountDownView;
import com.caldebex.fotorsdk.widget.CountDownBuyLayout;
import com.caldebex.fotorsdk.widget.DiffEffectView2;
import com.caldebex.fotorsdk.widget.FixedTextureVideoView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.fotorsdk.widget.ProCountDownLayout;
import com.caldebex.fotorsdk.widget.ProTagView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Implements ViewBinding so generic code can reach the inflated tree through getRoot. Instances
 * can only come from bind, because the constructor is private.
 */
public final class ActivityPreferentialSubscribeBBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. bind casts the view it
   * was given to FrameLayout only after all lookups succeed, so a root of another type fails with
   * ClassCastException at that point.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView avatarBPlanTips;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final RoundedView bgUiTestB;

  @NonNull
  public final FlexboxLayout bottomTermsLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearGradientTextView desTitle;

  @NonNull
  public final TextView descBottom;

  @NonNull
  public final FotorTextView div1;

  @NonNull
  public final FotorTextView div2;

  @NonNull
  public final DiffEffectView2 effectPreview;

  /**
   * Not a view but the binding of an included sub-layout, built by
   * FotorStore2ErrorLayoutBinding.bind on the view with ID error_content. The included layout's
   * own children are reached through this object.
   */
  @NonNull
  public final FotorStore2ErrorLayoutBinding errorContent;

  @NonNull
  public final LinearGradientTextView fotorPro;

  @NonNull
  public final TextView freeOrginalPrice;

  /**
   * Typed as plain View, like rootViewBg and spaceView, so any view class under this ID passes the
   * lookup, and only View methods are available without a cast.
   */
  @NonNull
  public final View freeOriginalPriceDelete;

  @NonNull
  public final RelativeLayout layoutProduct;

  @NonNull
  public final CountDownBuyLayout layoutSubscribe;

  @NonNull
  public final DisCountUiBCountDownView layoutTestBCountDown;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Binding of the included layout found under the loginLayout ID. Its children are accessed
   * through this object rather than through fields here.
   */
  @NonNull
  public final ViewSubscribePageLoginBinding loginLayout;

  @NonNull
  public final LottieAnimationView lottieAnima;

  @NonNull
  public final ImageView lottieFram;

  @NonNull
  public final ImageView lottieStyleProIcon;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final FixedTextureVideoView mVideoView;

  @NonNull
  public final ImageView maskBgUiTestB;

  @NonNull
  public final ImageView maskBgUiTestBProduct;

  @NonNull
  public final TextView moreSubscription;

  @NonNull
  public final LinearLayout originalPriceContainer;

  @NonNull
  public final TextView originalPriceUnit;

  @NonNull
  public final View rootViewBg;

  @NonNull
  public final ProTagView saleDiscountPercent;

  @NonNull
  public final View spaceView;

  @NonNull
  public final FotorTextView store2PrivacyPolicy;

  @NonNull
  public final FotorTextView store2UserService;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView subscribeTag;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final ProCountDownLayout viewCountdownLayout;

  /**
   * Only stores references. Every null check happens in bind before this is called, which is why
   * all parameters can be declared NonNull.
   */
  private ActivityPreferentialSubscribeBBinding(@NonNull FrameLayout rootView,
      @NonNull TextView avatarBPlanTips, @NonNull ImageView bannerImage,
      @NonNull RoundedView bgUiTestB, @NonNull FlexboxLayout bottomTermsLayout,
      @NonNull ImageView close, @NonNull LinearGradientTextView desTitle,
      @NonNull TextView descBottom, @NonNull FotorTextView div1, @NonNull FotorTextView div2,
      @NonNull DiffEffectView2 effectPreview, @NonNull FotorStore2ErrorLayoutBinding errorContent,
      @NonNull LinearGradientTextView fotorPro, @NonNull TextView freeOrginalPrice,
      @NonNull View freeOriginalPriceDelete, @NonNull RelativeLayout layoutProduct,
      @NonNull CountDownBuyLayout layoutSubscribe,
      @NonNull DisCountUiBCountDownView layoutTestBCountDown, @NonNull LinearLayout loadingLayout,
      @NonNull ViewSubscribePageLoginBinding loginLayout,
      @NonNull LottieAnimationView lottieAnima, @NonNull ImageView lottieFram,
      @NonNull ImageView lottieStyleProIcon, @NonNull LottieAnimationView lottieView,
      @NonNull FixedTextureVideoView mVideoView, @NonNull ImageView maskBgUiTestB,
      @NonNull ImageView maskBgUiTestBProduct, @NonNull TextView moreSubscription,
      @NonNull LinearLayout originalPriceContainer, @NonNull TextView originalPriceUnit,
      @NonNull View rootViewBg, @NonNull ProTagView saleDiscountPercent, @NonNull View spaceView,
      @NonNull FotorTextView store2PrivacyPolicy, @NonNull FotorTextView store2UserService,
      @NonNull TextView subTitle, @NonNull TextView subscribeTag, @NonNull TextView tvRestore,
      @NonNull ProCountDownLayout viewCountdownLayout) {
    this.rootView = rootView;
    this.avatarBPlanTips = avatarBPlanTips;
    this.bannerImage = bannerImage;
    this.bgUiTestB = bgUiTestB;
    this.bottomTermsLayout = bottomTermsLayout;
    this.close = close;
    this.desTitle = desTitle;
    this.descBottom = descBottom;
    this.div1 = div1;
    this.div2 = div2;
    this.effectPreview = effectPreview;
    this.errorContent = errorContent;
    this.fotorPro = fotorPro;
    this.freeOrginalPrice = freeOrginalPrice;
    this.freeOriginalPriceDelete = freeOriginalPriceDelete;
    this.layoutProduct = layoutProduct;
    this.layoutSubscribe = layoutSubscribe;
    this.layoutTestBCountDown = layoutTestBCountDown;
    this.loadingLayout = loadingLayout;
    this.loginLayout = loginLayout;
    this.lottieAnima = lottieAnima;
    this.lottieFram = lottieFram;
    this.lottieStyleProIcon = lottieStyleProIcon;
    this.lottieView = lottieView;
    this.mVideoView = mVideoView;
    this.maskBgUiTestB = maskBgUiTestB;
    this.maskBgUiTestBProduct = maskBgUiTestBProduct;
    this.moreSubscription = moreSubscription;
    this.originalPriceContainer = originalPriceContainer;
    this.originalPriceUnit = originalPriceUnit;
    this.rootViewBg = rootViewBg;
    this.saleDiscountPercent = saleDiscountPercent;
    this.spaceView = spaceView;
    this.store2PrivacyPolicy = store2PrivacyPolicy;
    this.store2UserService = store2UserService;
    this.subTitle = subTitle;
    this.subscribeTag = subscribeTag;
    this.tvRestore = tvRestore;
    this.viewCountdownLayout = viewCountdownLayout;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_ attributes on the XML root are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static ActivityPreferentialSubscribeBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always told not to attach, so it returns the layout's own root rather than
   * the parent. Passing parent still lets the root's layout parameters be generated from it.
   */
  @NonNull
  public static ActivityPreferentialSubscribeBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preferential_subscribe_b, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Even when attached, bind receives the inflated root rather than the parent, so lookups start
    // from this layout's tree.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the descendants of rootView and returns null when no
   * view carries the ID. Each result is assigned to a typed local, so a view of another class
   * under the same ID throws ClassCastException at that assignment instead of being reported as
   * missing.
   */
  @NonNull
  public static ActivityPreferentialSubscribeBBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label shares its name with the String declared after the block; Java allows this because
    // labels and local variables live in separate namespaces. Falling out of the block normally is
    // impossible, since it ends in a return.
    missingId: {
      // First lookup. The order of these blocks decides which ID is reported when several views
      // are missing: with both close and tv_restore absent, the message names close.
      id = R.id.avatarBPlanTips;
      TextView avatarBPlanTips = ViewBindings.findChildViewById(rootView, id);
      if (avatarBPlanTips == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bgUiTestB;
      RoundedView bgUiTestB = ViewBindings.findChildViewById(rootView, id);
      if (bgUiTestB == null) {
        break missingId;
      }

      id = R.id.bottom_terms_layout;
      FlexboxLayout bottomTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTermsLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.des_title;
      LinearGradientTextView desTitle = ViewBindings.findChildViewById(rootView, id);
      if (desTitle == null) {
        break missingId;
      }

      id = R.id.desc_bottom;
      TextView descBottom = ViewBindings.findChildViewById(rootView, id);
      if (descBottom == null) {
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

      id = R.id.effectPreview;
      DiffEffectView2 effectPreview = ViewBindings.findChildViewById(rootView, id);
      if (effectPreview == null) {
        break missingId;
      }

      id = R.id.error_content;
      // Found as a plain View because this ID marks the root of an included layout, which is bound
      // separately just below.
      View errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }
      // The included layout's own bind runs as soon as its root is found. A view missing inside
      // error_content therefore raises from that nested bind before any later ID here is checked.
      FotorStore2ErrorLayoutBinding binding_errorContent = FotorStore2ErrorLayoutBinding.bind(errorContent);

      id = R.id.fotor_pro;
      LinearGradientTextView fotorPro = ViewBindings.findChildViewById(rootView, id);
      if (fotorPro == null) {
        break missingId;
      }

      id = R.id.free_orginal_price;
      TextView freeOrginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (freeOrginalPrice == null) {
        break missingId;
      }

      id = R.id.free_original_price_delete;
      View freeOriginalPriceDelete = ViewBindings.findChildViewById(rootView, id);
      if (freeOriginalPriceDelete == null) {
        break missingId;
      }

      id = R.id.layout_product;
      RelativeLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.layoutSubscribe;
      CountDownBuyLayout layoutSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribe == null) {
        break missingId;
      }

      id = R.id.layoutTestBCountDown;
      DisCountUiBCountDownView layoutTestBCountDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutTestBCountDown == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      // Also the root of an included layout, so a plain View is enough for the lookup.
      View loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }
      // Same ordering as error_content: failures inside the login sub-layout surface before
      // lookups from lottieAnima onward are tried.
      ViewSubscribePageLoginBinding binding_loginLayout = ViewSubscribePageLoginBinding.bind(loginLayout);

      id = R.id.lottieAnima;
      LottieAnimationView lottieAnima = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnima == null) {
        break missingId;
      }

      id = R.id.lottieFram;
      ImageView lottieFram = ViewBindings.findChildViewById(rootView, id);
      if (lottieFram == null) {
        break missingId;
      }

      id = R.id.lottieStyleProIcon;
      ImageView lottieStyleProIcon = ViewBindings.findChildViewById(rootView, id);
      if (lottieStyleProIcon == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.m_video_view;
      FixedTextureVideoView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.maskBgUiTestB;
      ImageView maskBgUiTestB = ViewBindings.findChildViewById(rootView, id);
      if (maskBgUiTestB == null) {
        break missingId;
      }

      id = R.id.maskBgUiTestBProduct;
      ImageView maskBgUiTestBProduct = ViewBindings.findChildViewById(rootView, id);
      if (maskBgUiTestBProduct == null) {
        break missingId;
      }

      id = R.id.moreSubscription;
      TextView moreSubscription = ViewBindings.findChildViewById(rootView, id);
      if (moreSubscription == null) {
        break missingId;
      }

      id = R.id.original_price_container;
      LinearLayout originalPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceContainer == null) {
        break missingId;
      }

      id = R.id.original_price_unit;
      TextView originalPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceUnit == null) {
        break missingId;
      }

      id = R.id.root_view_bg;
      View rootViewBg = ViewBindings.findChildViewById(rootView, id);
      if (rootViewBg == null) {
        break missingId;
      }

      id = R.id.sale_discount_percent;
      ProTagView saleDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (saleDiscountPercent == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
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

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subscribe_tag;
      TextView subscribeTag = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTag == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // Last lookup. Passing it means every local holds a non-null view or binding.
      id = R.id.view_countdown_layout;
      ProCountDownLayout viewCountdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCountdownLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The FrameLayout cast is the final check, so a
      // root of another type fails here with ClassCastException rather than with the missing-view
      // exception.
      return new ActivityPreferentialSubscribeBBinding((FrameLayout) rootView, avatarBPlanTips,
          bannerImage, bgUiTestB, bottomTermsLayout, close, desTitle, descBottom, div1, div2,
          effectPreview, binding_errorContent, fotorPro, freeOrginalPrice, freeOriginalPriceDelete,
          layoutProduct, layoutSubscribe, layoutTestBCountDown, loadingLayout, binding_loginLayout,
          lottieAnima, lottieFram, lottieStyleProIcon, lottieView, mVideoView, maskBgUiTestB,
          maskBgUiTestBProduct, moreSubscription, originalPriceContainer, originalPriceUnit,
          rootViewBg, saleDiscountPercent, spaceView, store2PrivacyPolicy, store2UserService,
          subTitle, subscribeTag, tvRestore, viewCountdownLayout);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into a
    // package:type/entry string. If the view with ID close is absent, the lookups stop there and
    // the message ends with the package name followed by :id/close.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
