/*
 * Gives typed, non-null references to the views of the activity_subscribe_testc layout, including
 * two nested bindings: FotorStore2ErrorLayoutBinding for error_content and
 * ViewSubscribePageLoginBinding for loginLayout. The inflate overloads build the view tree and
 * hand its root to bind. bind looks up thirty-seven child ids in a fixed order and passes the
 * results to the private constructor. The first missing id ends the search with an exception
 * naming it. The root is cast to FrameLayout partway through the lookups and is stored in two
 * fields, rootView_ and rootView, which refer to the same object.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.databinding.ViewSubscribePageLoginBinding;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.DiffEffectView2;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivitySubscribeTestcBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same FrameLayout instance as the public rootView field below.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView bannerImageB;

  @NonNull
  public final ImageView bgTestB;

  @NonNull
  public final FlexboxLayout bottomTermsLayout;

  @NonNull
  public final ConstraintLayout bottopmLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView close1;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView des;

  /**
   * Barrier and Group are ConstraintLayout helper views. Here they are only found and stored, and
   * like the other fields they must exist under the root.
   */
  @NonNull
  public final Barrier desBarrier;

  @NonNull
  public final LinearLayout desContainer;

  @NonNull
  public final TextView desTitle;

  @NonNull
  public final TextView descBottom;

  @NonNull
  public final FotorTextView div1;

  @NonNull
  public final FotorTextView div2;

  @NonNull
  public final DiffEffectView2 effectPreview;

  /**
   * Nested binding built from the error_content view by its own bind; callers get the wrapper, not
   * the raw View.
   */
  @NonNull
  public final FotorStore2ErrorLayoutBinding errorContent;

  @NonNull
  public final Group groupOriginalLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Nested binding from the com.caldebex.fotorsdk.databinding package, built over the loginLayout
   * view the same way errorContent is.
   */
  @NonNull
  public final ViewSubscribePageLoginBinding loginLayout;

  @NonNull
  public final LottieAnimationView lottieAnima;

  @NonNull
  public final ImageView lottieFram;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView moreSubscription;

  @NonNull
  public final TextView priceDesBottom;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object as rootView_
   * and as getRoot().
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FotorTextView store2PrivacyPolicy;

  @NonNull
  public final FotorTextView store2UserService;

  @NonNull
  public final RecyclerView subscribeFeatureList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancelAnyTime;

  @NonNull
  public final TextView tvCancelDesc;

  @NonNull
  public final LinearGradientTextView tvOriginalPrice;

  @NonNull
  public final TextView tvRestore;

  /**
   * Declared as plain View, so any view class with this id is accepted; only presence is checked.
   */
  @NonNull
  public final View viewOriginalPriceLine;

  @NonNull
  public final View viewSeparateCs;

  /**
   * Performs no checks and only stores the references; as a private constructor it is reached only
   * from bind, which guarantees every argument is non-null.
   */
  private ActivitySubscribeTestcBinding(@NonNull FrameLayout rootView_,
      @NonNull ImageView bannerImage, @NonNull ImageView bannerImageB, @NonNull ImageView bgTestB,
      @NonNull FlexboxLayout bottomTermsLayout, @NonNull ConstraintLayout bottopmLayout,
      @NonNull ImageView close, @NonNull ImageView close1, @NonNull ConstraintLayout contentView,
      @NonNull TextView des, @NonNull Barrier desBarrier, @NonNull LinearLayout desContainer,
      @NonNull TextView desTitle, @NonNull TextView descBottom, @NonNull FotorTextView div1,
      @NonNull FotorTextView div2, @NonNull DiffEffectView2 effectPreview,
      @NonNull FotorStore2ErrorLayoutBinding errorContent, @NonNull Group groupOriginalLayout,
      @NonNull LinearLayout loadingLayout, @NonNull ViewSubscribePageLoginBinding loginLayout,
      @NonNull LottieAnimationView lottieAnima, @NonNull ImageView lottieFram,
      @NonNull LottieAnimationView lottieView, @NonNull TextView moreSubscription,
      @NonNull TextView priceDesBottom, @NonNull RecyclerView recyclerview,
      @NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull FotorTextView store2PrivacyPolicy, @NonNull FotorTextView store2UserService,
      @NonNull RecyclerView subscribeFeatureList, @NonNull TextView title,
      @NonNull TextView tvCancelAnyTime, @NonNull TextView tvCancelDesc,
      @NonNull LinearGradientTextView tvOriginalPrice, @NonNull TextView tvRestore,
      @NonNull View viewOriginalPriceLine, @NonNull View viewSeparateCs) {
    this.rootView_ = rootView_;
    this.bannerImage = bannerImage;
    this.bannerImageB = bannerImageB;
    this.bgTestB = bgTestB;
    this.bottomTermsLayout = bottomTermsLayout;
    this.bottopmLayout = bottopmLayout;
    this.close = close;
    this.close1 = close1;
    this.contentView = contentView;
    this.des = des;
    this.desBarrier = desBarrier;
    this.desContainer = desContainer;
    this.desTitle = desTitle;
    this.descBottom = descBottom;
    this.div1 = div1;
    this.div2 = div2;
    this.effectPreview = effectPreview;
    this.errorContent = errorContent;
    this.groupOriginalLayout = groupOriginalLayout;
    this.loadingLayout = loadingLayout;
    this.loginLayout = loginLayout;
    this.lottieAnima = lottieAnima;
    this.lottieFram = lottieFram;
    this.lottieView = lottieView;
    this.moreSubscription = moreSubscription;
    this.priceDesBottom = priceDesBottom;
    this.recyclerview = recyclerview;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.store2PrivacyPolicy = store2PrivacyPolicy;
    this.store2UserService = store2UserService;
    this.subscribeFeatureList = subscribeFeatureList;
    this.title = title;
    this.tvCancelAnyTime = tvCancelAnyTime;
    this.tvCancelDesc = tvCancelDesc;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvRestore = tvRestore;
    this.viewOriginalPriceLine = viewOriginalPriceLine;
    this.viewSeparateCs = viewSeparateCs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root passed to bind; the public rootView field returns the same object.
    return rootView_;
  }

  @NonNull
  public static ActivitySubscribeTestcBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root's layout_ attributes produce no LayoutParams until the
    // view is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeTestcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root. Attachment happens in the
    // addView below, so the View returned is the layout root, which bind requires.
    View root = inflater.inflate(R.layout.activity_subscribe_testc, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeTestcBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds that child's id.
    int id;
    // Each break leaves this block with id set to the child that was not found and falls through
    // to the throw. The only way out without an exception is the return at the end of the block.
    missingId: {
      id = R.id.banner_image;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches. The generic result is cast on assignment, so a view of the wrong class
      // throws ClassCastException rather than being reported as missing.
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_image_b;
      ImageView bannerImageB = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageB == null) {
        break missingId;
      }

      id = R.id.bg_test_b;
      ImageView bgTestB = ViewBindings.findChildViewById(rootView, id);
      if (bgTestB == null) {
        break missingId;
      }

      id = R.id.bottom_terms_layout;
      FlexboxLayout bottomTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTermsLayout == null) {
        break missingId;
      }

      id = R.id.bottopmLayout;
      ConstraintLayout bottopmLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottopmLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close1;
      ImageView close1 = ViewBindings.findChildViewById(rootView, id);
      if (close1 == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.desBarrier;
      Barrier desBarrier = ViewBindings.findChildViewById(rootView, id);
      if (desBarrier == null) {
        break missingId;
      }

      id = R.id.desContainer;
      LinearLayout desContainer = ViewBindings.findChildViewById(rootView, id);
      if (desContainer == null) {
        break missingId;
      }

      id = R.id.des_title;
      TextView desTitle = ViewBindings.findChildViewById(rootView, id);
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
      View errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }
      // Checks only that error_content exists. Any requirements on its own children are enforced
      // by FotorStore2ErrorLayoutBinding.bind, which runs before the remaining ids are checked.
      FotorStore2ErrorLayoutBinding binding_errorContent = FotorStore2ErrorLayoutBinding.bind(errorContent);

      id = R.id.groupOriginalLayout;
      Group groupOriginalLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupOriginalLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      View loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }
      // Runs before lottieAnima and the later ids are checked, so a failure inside the nested bind
      // surfaces before any of them is examined.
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

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.moreSubscription;
      TextView moreSubscription = ViewBindings.findChildViewById(rootView, id);
      if (moreSubscription == null) {
        break missingId;
      }

      id = R.id.price_des_bottom;
      TextView priceDesBottom = ViewBindings.findChildViewById(rootView, id);
      if (priceDesBottom == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast comes after recyclerview and before scrollView, so a root that is not a
      // FrameLayout fails here with ClassCastException even if later children would be missing. An
      // earlier missing child still produces the missing-id exception first.
      FrameLayout rootView1 = (FrameLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.subscribe_feature_list;
      RecyclerView subscribeFeatureList = ViewBindings.findChildViewById(rootView, id);
      if (subscribeFeatureList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCancelAnyTime;
      TextView tvCancelAnyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAnyTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel_desc;
      TextView tvCancelDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDesc == null) {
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
      View viewOriginalPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (viewOriginalPriceLine == null) {
        break missingId;
      }

      id = R.id.view_separate_cs;
      View viewSeparateCs = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparateCs == null) {
        break missingId;
      }

      // The root is cast a second time for rootView_, and rootView1 fills the public rootView
      // field, so both constructor parameters receive the same instance.
      return new ActivitySubscribeTestcBinding((FrameLayout) rootView, bannerImage, bannerImageB,
          bgTestB, bottomTermsLayout, bottopmLayout, close, close1, contentView, des, desBarrier,
          desContainer, desTitle, descBottom, div1, div2, effectPreview, binding_errorContent,
          groupOriginalLayout, loadingLayout, binding_loginLayout, lottieAnima, lottieFram,
          lottieView, moreSubscription, priceDesBottom, recyclerview, rootView1, scrollView,
          store2PrivacyPolicy, store2UserService, subscribeFeatureList, title, tvCancelAnyTime,
          tvCancelDesc, tvOriginalPrice, tvRestore, viewOriginalPriceLine, viewSeparateCs);
    }
    // Example: if every id through desContainer is found but des_title is missing, id equals
    // R.id.des_title. The message then ends with that id's full package:id/des_title name, and
    // none of the later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked NullPointerException; only the first missing child is named, even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
