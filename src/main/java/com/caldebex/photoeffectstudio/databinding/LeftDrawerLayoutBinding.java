/*
 * Locates and holds typed references to the views of the left_drawer_layout resource, so callers
 * can reach each one without repeated lookups. One of the inflate overloads turns the layout
 * resource into a view tree, optionally adds it to a parent, and hands the root to bind. bind can
 * also be called directly on a tree that is already inflated. bind looks up each required child by
 * resource ID in a fixed order, and only when every lookup succeeds does it build the object
 * through the private constructor, which stores the root and all children in final fields. If any
 * child is absent, no object is built and a NullPointerException names the first missing ID.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FotorNewIndicatorBtn;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.fotorsdk.widget.UserAvatarImageView;
import com.caldebex.photoeffectstudio.R;
import com.flyco.tablayout.widget.MsgView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import eightbitlab.com.blurview.BlurView;

/**
 * Instances come only from bind, through the private constructor, and only after every child
 * lookup has returned a view. So every public field below is non-null for the life of the object
 * and refers to a view inside the tree under getRoot().
 */
public final class LeftDrawerLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, already cast to FrameLayout. It is the one value getRoot returns, and
   * the field is private so that access goes through that method.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurView blurView;

  /**
   * Typed only as View, so the lookup in bind accepts a view of any class under this ID. Callers
   * that need a narrower type must cast it themselves.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ImageView creditCountIcon;

  @NonNull
  public final ImageView creditCountIconLogin;

  @NonNull
  public final LottieAnimationView creditCountLottie;

  @NonNull
  public final LottieAnimationView creditCountLottieLogin;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final ImageView freeTrialPoint;

  /**
   * Declared with a widget type from an outside library. bind's assignment checks the looked-up
   * view against this class, so the layout must use this exact class or a subclass here.
   */
  @NonNull
  public final FotorNewIndicatorBtn homeActionMessage;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView ivAiGcRed;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final UserAvatarImageView ivAvatar;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final LottieAnimationView ivLoginLottiePro;

  @NonNull
  public final FrameLayout ivLoginParent;

  @NonNull
  public final FrameLayout layoutArtGallery;

  @NonNull
  public final LinearLayout layoutBar;

  @NonNull
  public final LinearLayout layoutCredit;

  @NonNull
  public final LinearLayout layoutCreditLogin;

  @NonNull
  public final LinearLayout layoutGallery;

  @NonNull
  public final ConstraintLayout layoutGalleryTitle;

  @NonNull
  public final FrameLayout layoutPro;

  @NonNull
  public final LinearLayout layoutProLabel;

  @NonNull
  public final LinearLayout leftDrawerHeaderLayer;

  /**
   * The field name keeps the spelling of the resource ID it is bound to, so renaming the field
   * alone would not change which view it receives.
   */
  @NonNull
  public final RecyclerView leftDrawerRecylerview;

  @NonNull
  public final LinearLayout leftDrawerSignLayer;

  @NonNull
  public final LinearLayout leftDrawerUnsignLayer;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final MsgView messageRedPoint;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView proTime;

  @NonNull
  public final TextView proTimeLogin;

  @NonNull
  public final MaterialHeader refreshHeader;

  @NonNull
  public final RecyclerView rvProfileGallery;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView signView;

  @NonNull
  public final SmartRefreshLayout srLayout;

  @NonNull
  public final AppCompatButton subscribeButton;

  @NonNull
  public final RelativeLayout textContainer;

  @NonNull
  public final RelativeLayout textContainerSigined;

  @NonNull
  public final LinearGradientTextView title;

  @NonNull
  public final LinearLayout tryProFeatureContainer;

  @NonNull
  public final TextView tvGalleryTitle;

  @NonNull
  public final AppCompatTextView tvLoginPro;

  @NonNull
  public final AppCompatTextView tvPro;

  @NonNull
  public final TextView tvProfileCredit;

  @NonNull
  public final TextView tvProfileCreditLogin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only assigns the given references, with no checks and no lookups of its own. Its parameter
   * order must match the argument list in bind exactly, because many neighbouring parameters share
   * a type (ImageView, LinearLayout, TextView) and a swap would still compile.
   */
  private LeftDrawerLayoutBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull View bottomSpace, @NonNull ImageView creditCountIcon,
      @NonNull ImageView creditCountIconLogin, @NonNull LottieAnimationView creditCountLottie,
      @NonNull LottieAnimationView creditCountLottieLogin, @NonNull AppCompatTextView desc,
      @NonNull ImageView freeTrialPoint, @NonNull FotorNewIndicatorBtn homeActionMessage,
      @NonNull ImageView imageBack, @NonNull ImageView ivAiGcRed, @NonNull ImageView ivArrowRight,
      @NonNull UserAvatarImageView ivAvatar, @NonNull ImageView ivLogin,
      @NonNull LottieAnimationView ivLoginLottiePro, @NonNull FrameLayout ivLoginParent,
      @NonNull FrameLayout layoutArtGallery, @NonNull LinearLayout layoutBar,
      @NonNull LinearLayout layoutCredit, @NonNull LinearLayout layoutCreditLogin,
      @NonNull LinearLayout layoutGallery, @NonNull ConstraintLayout layoutGalleryTitle,
      @NonNull FrameLayout layoutPro, @NonNull LinearLayout layoutProLabel,
      @NonNull LinearLayout leftDrawerHeaderLayer, @NonNull RecyclerView leftDrawerRecylerview,
      @NonNull LinearLayout leftDrawerSignLayer, @NonNull LinearLayout leftDrawerUnsignLayer,
      @NonNull LottieAnimationView lottieView, @NonNull MsgView messageRedPoint,
      @NonNull TextView nickName, @NonNull TextView proTime, @NonNull TextView proTimeLogin,
      @NonNull MaterialHeader refreshHeader, @NonNull RecyclerView rvProfileGallery,
      @NonNull NestedScrollView scrollView, @NonNull TextView signView,
      @NonNull SmartRefreshLayout srLayout, @NonNull AppCompatButton subscribeButton,
      @NonNull RelativeLayout textContainer, @NonNull RelativeLayout textContainerSigined,
      @NonNull LinearGradientTextView title, @NonNull LinearLayout tryProFeatureContainer,
      @NonNull TextView tvGalleryTitle, @NonNull AppCompatTextView tvLoginPro,
      @NonNull AppCompatTextView tvPro, @NonNull TextView tvProfileCredit,
      @NonNull TextView tvProfileCreditLogin, @NonNull TextView tvTitle) {
    // The root is stored separately from the children so that getRoot can return it with its
    // concrete FrameLayout type.
    this.rootView = rootView;
    this.blurView = blurView;
    this.bottomSpace = bottomSpace;
    this.creditCountIcon = creditCountIcon;
    this.creditCountIconLogin = creditCountIconLogin;
    this.creditCountLottie = creditCountLottie;
    this.creditCountLottieLogin = creditCountLottieLogin;
    this.desc = desc;
    this.freeTrialPoint = freeTrialPoint;
    this.homeActionMessage = homeActionMessage;
    this.imageBack = imageBack;
    this.ivAiGcRed = ivAiGcRed;
    this.ivArrowRight = ivArrowRight;
    this.ivAvatar = ivAvatar;
    this.ivLogin = ivLogin;
    this.ivLoginLottiePro = ivLoginLottiePro;
    this.ivLoginParent = ivLoginParent;
    this.layoutArtGallery = layoutArtGallery;
    this.layoutBar = layoutBar;
    this.layoutCredit = layoutCredit;
    this.layoutCreditLogin = layoutCreditLogin;
    this.layoutGallery = layoutGallery;
    this.layoutGalleryTitle = layoutGalleryTitle;
    this.layoutPro = layoutPro;
    this.layoutProLabel = layoutProLabel;
    this.leftDrawerHeaderLayer = leftDrawerHeaderLayer;
    this.leftDrawerRecylerview = leftDrawerRecylerview;
    this.leftDrawerSignLayer = leftDrawerSignLayer;
    this.leftDrawerUnsignLayer = leftDrawerUnsignLayer;
    this.lottieView = lottieView;
    this.messageRedPoint = messageRedPoint;
    this.nickName = nickName;
    this.proTime = proTime;
    this.proTimeLogin = proTimeLogin;
    this.refreshHeader = refreshHeader;
    this.rvProfileGallery = rvProfileGallery;
    this.scrollView = scrollView;
    this.signView = signView;
    this.srLayout = srLayout;
    this.subscribeButton = subscribeButton;
    this.textContainer = textContainer;
    this.textContainerSigined = textContainerSigined;
    this.title = title;
    this.tryProFeatureContainer = tryProFeatureContainer;
    this.tvGalleryTitle = tvGalleryTitle;
    this.tvLoginPro = tvLoginPro;
    this.tvPro = tvPro;
    this.tvProfileCredit = tvProfileCredit;
    this.tvProfileCreditLogin = tvProfileCreditLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the inflater's own attach flag, so the call returns the root of the
    // inflated layout rather than the parent. That root is what bind needs; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.left_drawer_layout, parent, false);
    // Adding the root here, rather than letting the inflater attach it, keeps the returned view
    // equal to the layout's root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child or a root that is not a FrameLayout makes bind throw at this point, after
    // the view may already have been added to the parent above.
    return bind(root);
  }

  @NonNull
  public static LeftDrawerLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A labeled block acts as a single early exit. Each failed lookup breaks out of it, skipping
    // the return at its end and falling through to the throw. Reaching the return requires every
    // lookup inside to succeed.
    missingId: {
      // Assigning id before each lookup is what lets the throw name the right view. If a step
      // looked up one ID but left id on the previous one, the message would name the wrong view.
      id = R.id.blurView;
      // findChildViewById returns null when no view with this ID is found under rootView, which is
      // the case tested next. Its result is generic, so the declared type of the local variable
      // fixes the expected class. A view of another class under this ID ends in a
      // ClassCastException here instead of the missing-view message.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        // Leaving the block at the first gap means later IDs are never looked up. For example, if
        // bottom_space and desc were both absent, only bottom_space, the earlier of the two in
        // this order, would be reported.
        break missingId;
      }

      id = R.id.bottom_space;
      // The local is typed View, so this check fails only when no view carries the ID, never
      // because of its class.
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.credit_count_icon;
      ImageView creditCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (creditCountIcon == null) {
        break missingId;
      }

      id = R.id.credit_count_icon_login;
      ImageView creditCountIconLogin = ViewBindings.findChildViewById(rootView, id);
      if (creditCountIconLogin == null) {
        break missingId;
      }

      id = R.id.credit_count_lottie;
      LottieAnimationView creditCountLottie = ViewBindings.findChildViewById(rootView, id);
      if (creditCountLottie == null) {
        break missingId;
      }

      id = R.id.credit_count_lottie_login;
      LottieAnimationView creditCountLottieLogin = ViewBindings.findChildViewById(rootView, id);
      if (creditCountLottieLogin == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.free_trial_point;
      ImageView freeTrialPoint = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialPoint == null) {
        break missingId;
      }

      id = R.id.home_action_message;
      // Like the other custom widget types, the expected class here comes from an outside library,
      // so the view in the layout under this ID must be that class or a subclass, or the
      // assignment fails with ClassCastException.
      FotorNewIndicatorBtn homeActionMessage = ViewBindings.findChildViewById(rootView, id);
      if (homeActionMessage == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.iv_ai_gc_red;
      ImageView ivAiGcRed = ViewBindings.findChildViewById(rootView, id);
      if (ivAiGcRed == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      UserAvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // IDs in this list mix naming styles, some camelCase and some with underscores. Each R.id
      // constant must match the ID written in the layout resource exactly, or the lookup returns
      // null and bind throws.
      id = R.id.ivLogin;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.ivLoginLottiePro;
      LottieAnimationView ivLoginLottiePro = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLottiePro == null) {
        break missingId;
      }

      id = R.id.ivLoginParent;
      FrameLayout ivLoginParent = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginParent == null) {
        break missingId;
      }

      id = R.id.layout_art_gallery;
      FrameLayout layoutArtGallery = ViewBindings.findChildViewById(rootView, id);
      if (layoutArtGallery == null) {
        break missingId;
      }

      id = R.id.layout_bar;
      LinearLayout layoutBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBar == null) {
        break missingId;
      }

      id = R.id.layout_credit;
      LinearLayout layoutCredit = ViewBindings.findChildViewById(rootView, id);
      if (layoutCredit == null) {
        break missingId;
      }

      id = R.id.layout_credit_login;
      LinearLayout layoutCreditLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditLogin == null) {
        break missingId;
      }

      id = R.id.layout_gallery;
      LinearLayout layoutGallery = ViewBindings.findChildViewById(rootView, id);
      if (layoutGallery == null) {
        break missingId;
      }

      id = R.id.layout_gallery_title;
      ConstraintLayout layoutGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutGalleryTitle == null) {
        break missingId;
      }

      id = R.id.layout_pro;
      FrameLayout layoutPro = ViewBindings.findChildViewById(rootView, id);
      if (layoutPro == null) {
        break missingId;
      }

      id = R.id.layout_pro_label;
      LinearLayout layoutProLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutProLabel == null) {
        break missingId;
      }

      id = R.id.leftDrawerHeaderLayer;
      LinearLayout leftDrawerHeaderLayer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerHeaderLayer == null) {
        break missingId;
      }

      id = R.id.left_drawer_recylerview;
      RecyclerView leftDrawerRecylerview = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerRecylerview == null) {
        break missingId;
      }

      id = R.id.left_drawer_sign_layer;
      LinearLayout leftDrawerSignLayer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerSignLayer == null) {
        break missingId;
      }

      id = R.id.left_drawer_unsign_layer;
      LinearLayout leftDrawerUnsignLayer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerUnsignLayer == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.message_red_point;
      MsgView messageRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (messageRedPoint == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.pro_time;
      TextView proTime = ViewBindings.findChildViewById(rootView, id);
      if (proTime == null) {
        break missingId;
      }

      id = R.id.proTimeLogin;
      TextView proTimeLogin = ViewBindings.findChildViewById(rootView, id);
      if (proTimeLogin == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      MaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.rv_profile_gallery;
      RecyclerView rvProfileGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileGallery == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_view;
      TextView signView = ViewBindings.findChildViewById(rootView, id);
      if (signView == null) {
        break missingId;
      }

      id = R.id.sr_layout;
      SmartRefreshLayout srLayout = ViewBindings.findChildViewById(rootView, id);
      if (srLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      AppCompatButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.text_container;
      RelativeLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.text_container_sigined;
      RelativeLayout textContainerSigined = ViewBindings.findChildViewById(rootView, id);
      if (textContainerSigined == null) {
        break missingId;
      }

      id = R.id.title;
      LinearGradientTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.try_pro_feature_container;
      LinearLayout tryProFeatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (tryProFeatureContainer == null) {
        break missingId;
      }

      id = R.id.tv_gallery_title;
      TextView tvGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryTitle == null) {
        break missingId;
      }

      id = R.id.tvLoginPro;
      AppCompatTextView tvLoginPro = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPro == null) {
        break missingId;
      }

      id = R.id.tvPro;
      AppCompatTextView tvPro = ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tv_profile_credit;
      TextView tvProfileCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCredit == null) {
        break missingId;
      }

      id = R.id.tv_profile_credit_login;
      TextView tvProfileCreditLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCreditLogin == null) {
        break missingId;
      }

      // The last required lookup. Once it passes, every local declared in this block is non-null,
      // which is what the constructor call below relies on.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout is the only check on rootView's own class, and it happens only
      // after all child lookups pass. A wrong root class with complete children therefore throws
      // ClassCastException here rather than NullPointerException.
      return new LeftDrawerLayoutBinding((FrameLayout) rootView, blurView, bottomSpace,
          creditCountIcon, creditCountIconLogin, creditCountLottie, creditCountLottieLogin, desc,
          freeTrialPoint, homeActionMessage, imageBack, ivAiGcRed, ivArrowRight, ivAvatar, ivLogin,
          ivLoginLottiePro, ivLoginParent, layoutArtGallery, layoutBar, layoutCredit,
          layoutCreditLogin, layoutGallery, layoutGalleryTitle, layoutPro, layoutProLabel,
          leftDrawerHeaderLayer, leftDrawerRecylerview, leftDrawerSignLayer, leftDrawerUnsignLayer,
          lottieView, messageRedPoint, nickName, proTime, proTimeLogin, refreshHeader,
          rvProfileGallery, scrollView, signView, srLayout, subscribeButton, textContainer,
          textContainerSigined, title, tryProFeatureContainer, tvGalleryTitle, tvLoginPro, tvPro,
          tvProfileCredit, tvProfileCreditLogin, tvTitle);
    }
    // The reported name is the full resource name in package:type/entry form. For example, a
    // missing blurView would read "com.caldebex.photoeffectstudio:id/blurView". Only the first
    // missing view in the lookup order above is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, not as a checked exception, so callers of bind and inflate
    // are not forced to handle it. A missing view surfaces as a runtime failure at binding time
    // rather than later, at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
