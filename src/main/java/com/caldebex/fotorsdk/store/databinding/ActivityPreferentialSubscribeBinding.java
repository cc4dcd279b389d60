/*
 * Ties the views of the activity_preferential_subscribe layout to typed fields, so callers avoid
 * repeated lookups. Both inflate methods create the layout and pass its root to bind. bind looks
 * up every required view by id in a fixed order. It then either builds the binding through the
 * private constructor or throws NullPointerException naming the first id it could not find. The
 * included error layout is wrapped in its own FotorStore2ErrorLayoutBinding, and getRoot hands
 * back the FrameLayout root.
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

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.fotorsdk.widget.RatioImageView;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityPreferentialSubscribeBinding implements ViewBinding {
  /**
   * The inflated root itself, exposed only through getRoot; bind casts it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatioImageView bannerImage;

  @NonNull
  public final FlexboxLayout bottomTermsLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout desContainer;

  @NonNull
  public final LinearGradientTextView desTitle;

  @NonNull
  public final FotorTextView div1;

  @NonNull
  public final FotorTextView div2;

  /**
   * A binding for the included error layout rather than a bare View; bind builds it from the view
   * found at R.id.error_content.
   */
  @NonNull
  public final FotorStore2ErrorLayoutBinding errorContent;

  @NonNull
  public final TextView festival;

  @NonNull
  public final TextView freeOrginalPrice;

  @NonNull
  public final RelativeLayout layoutProduct;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView saleDiscount;

  @NonNull
  public final FotorTextView store2PrivacyPolicy;

  @NonNull
  public final FotorTextView store2UserService;

  @NonNull
  public final TextView subscribeButton1;

  @NonNull
  public final TextView subscribeTag;

  @NonNull
  public final TextView tipsBottom;

  @NonNull
  public final TextView tvRestore;

  /**
   * Instances come only from bind, since this constructor is private, and every field is final and
   * assigned once here.
   */
  private ActivityPreferentialSubscribeBinding(@NonNull FrameLayout rootView,
      @NonNull RatioImageView bannerImage, @NonNull FlexboxLayout bottomTermsLayout,
      @NonNull ImageView close, @NonNull LinearLayout desContainer,
      @NonNull LinearGradientTextView desTitle, @NonNull FotorTextView div1,
      @NonNull FotorTextView div2, @NonNull FotorStore2ErrorLayoutBinding errorContent,
      @NonNull TextView festival, @NonNull TextView freeOrginalPrice,
      @NonNull RelativeLayout layoutProduct, @NonNull LinearLayout loadingLayout,
      @NonNull TextView saleDiscount, @NonNull FotorTextView store2PrivacyPolicy,
      @NonNull FotorTextView store2UserService, @NonNull TextView subscribeButton1,
      @NonNull TextView subscribeTag, @NonNull TextView tipsBottom, @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bottomTermsLayout = bottomTermsLayout;
    this.close = close;
    this.desContainer = desContainer;
    this.desTitle = desTitle;
    this.div1 = div1;
    this.div2 = div2;
    this.errorContent = errorContent;
    this.festival = festival;
    this.freeOrginalPrice = freeOrginalPrice;
    this.layoutProduct = layoutProduct;
    this.loadingLayout = loadingLayout;
    this.saleDiscount = saleDiscount;
    this.store2PrivacyPolicy = store2PrivacyPolicy;
    this.store2UserService = store2UserService;
    this.subscribeButton1 = subscribeButton1;
    this.subscribeTag = subscribeTag;
    this.tipsBottom = tipsBottom;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static ActivityPreferentialSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferentialSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind needs the root.
    // A given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_preferential_subscribe, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required view must be rootView or one of its descendants, because findViewById searches
   * that whole subtree.
   */
  @NonNull
  public static ActivityPreferentialSubscribeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that failed. For
      // example, if banner_image is found but bottom_terms_layout is not, the message names
      // bottom_terms_layout.
      id = R.id.banner_image;
      RatioImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bottom_terms_layout;
      FlexboxLayout bottomTermsLayout = rootView.findViewById(id);
      if (bottomTermsLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desContainer;
      LinearLayout desContainer = rootView.findViewById(id);
      if (desContainer == null) {
        break missingId;
      }

      id = R.id.des_title;
      LinearGradientTextView desTitle = rootView.findViewById(id);
      if (desTitle == null) {
        break missingId;
      }

      id = R.id.div1;
      FotorTextView div1 = rootView.findViewById(id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div2;
      FotorTextView div2 = rootView.findViewById(id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.error_content;
      View errorContent = rootView.findViewById(id);
      if (errorContent == null) {
        break missingId;
      }
      // Only the presence of the included layout's root is checked here; anything further is left
      // to FotorStore2ErrorLayoutBinding.bind, which runs before the remaining lookups.
      FotorStore2ErrorLayoutBinding binding_errorContent = FotorStore2ErrorLayoutBinding.bind(errorContent);

      id = R.id.festival;
      TextView festival = rootView.findViewById(id);
      if (festival == null) {
        break missingId;
      }

      id = R.id.free_orginal_price;
      TextView freeOrginalPrice = rootView.findViewById(id);
      if (freeOrginalPrice == null) {
        break missingId;
      }

      id = R.id.layout_product;
      RelativeLayout layoutProduct = rootView.findViewById(id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.sale_discount;
      TextView saleDiscount = rootView.findViewById(id);
      if (saleDiscount == null) {
        break missingId;
      }

      id = R.id.store2_privacy_policy;
      FotorTextView store2PrivacyPolicy = rootView.findViewById(id);
      if (store2PrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.store2_user_service;
      FotorTextView store2UserService = rootView.findViewById(id);
      if (store2UserService == null) {
        break missingId;
      }

      id = R.id.subscribe_button_1;
      TextView subscribeButton1 = rootView.findViewById(id);
      if (subscribeButton1 == null) {
        break missingId;
      }

      id = R.id.subscribe_tag;
      TextView subscribeTag = rootView.findViewById(id);
      if (subscribeTag == null) {
        break missingId;
      }

      id = R.id.tips_bottom;
      TextView tipsBottom = rootView.findViewById(id);
      if (tipsBottom == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = rootView.findViewById(id);
      if (tvRestore == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ActivityPreferentialSubscribeBinding((FrameLayout) rootView, bannerImage,
          bottomTermsLayout, close, desContainer, desTitle, div1, div2, binding_errorContent,
          festival, freeOrginalPrice, layoutProduct, loadingLayout, saleDiscount,
          store2PrivacyPolicy, store2UserService, subscribeButton1, subscribeTag, tipsBottom,
          tvRestore);
    }
    // Runs only after a break, since success returns inside the block. getResourceName turns the
    // int id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
