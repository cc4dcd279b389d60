/*
 * Binds the views of the fragment_pro_design layout to typed final fields, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind resolves ten child views by ID and throws if any is absent. getRoot then returns
 * the outer NestedScrollView for the caller to install, and the binding holds only these
 * references with no mutable state.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.widget.AutoPollRecyclerView;
import com.caldebex.fotorsdk.widget.FotorTextView;

/**
 * Instances are built only through bind, so every public field is non-null once an instance
 * exists.
 */
public final class FragmentProDesignBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView_;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView buttonSubscribe;

  @NonNull
  public final AutoPollRecyclerView recyclerviewProBenefits;

  @NonNull
  public final RecyclerView recyclerviewProduct;

  /**
   * A child LinearLayout with the ID rootView, not the binding's root; getRoot returns the
   * NestedScrollView instead.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FotorTextView store2PrivacyPolicy;

  @NonNull
  public final FotorTextView store2UserService;

  @NonNull
  public final TextView subscribeDes;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView tvCustomerSupport;

  private FragmentProDesignBinding(@NonNull NestedScrollView rootView_,
      @NonNull TextView bottomText, @NonNull TextView buttonSubscribe,
      @NonNull AutoPollRecyclerView recyclerviewProBenefits,
      @NonNull RecyclerView recyclerviewProduct, @NonNull LinearLayout rootView,
      @NonNull FotorTextView store2PrivacyPolicy, @NonNull FotorTextView store2UserService,
      @NonNull TextView subscribeDes, @NonNull TextView tipsText, @NonNull TextView tvCustomerSupport) {
    this.rootView_ = rootView_;
    this.bottomText = bottomText;
    this.buttonSubscribe = buttonSubscribe;
    this.recyclerviewProBenefits = recyclerviewProBenefits;
    this.recyclerviewProduct = recyclerviewProduct;
    this.rootView = rootView;
    this.store2PrivacyPolicy = store2PrivacyPolicy;
    this.store2UserService = store2UserService;
    this.subscribeDes = subscribeDes;
    this.tipsText = tipsText;
    this.tvCustomerSupport = tvCustomerSupport;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentProDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is the view bind must search.
    View root = inflater.inflate(R.layout.fragment_pro_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProDesignBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view to report its ID.
    int id;
    missingId: {
      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.button_subscribe;
      TextView buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = R.id.recyclerview_pro_benefits;
      AutoPollRecyclerView recyclerviewProBenefits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewProBenefits == null) {
        break missingId;
      }

      id = R.id.recyclerview_product;
      RecyclerView recyclerviewProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewProduct == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The local is named rootViewLayout because the parameter already uses the name rootView.
      LinearLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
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

      id = R.id.subscribe_des;
      TextView subscribeDes = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDes == null) {
        break missingId;
      }

      id = R.id.tips_text;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_customer_support;
      TextView tvCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerSupport == null) {
        break missingId;
      }

      return new FragmentProDesignBinding((NestedScrollView) rootView, bottomText, buttonSubscribe,
          recyclerviewProBenefits, recyclerviewProduct, rootViewLayout,
          store2PrivacyPolicy, store2UserService, subscribeDes, tipsText, tvCustomerSupport);
    }
    // getResourceName gives the full package:type/entry name, so if button_subscribe is absent the
    // message ends with id/button_subscribe under the app's package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
