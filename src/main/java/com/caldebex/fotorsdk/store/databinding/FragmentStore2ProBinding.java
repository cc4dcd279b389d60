/*
 * Binds the fragment_store2_pro layout, exposing help and restore texts, policy and service links,
 * a product banner, a product button and description, an auto-polling list, a product list and a
 * text tv1. Both inflate overloads route to bind, which resolves thirteen children by ID and
 * throws naming the ID that failed. Unlike the other fields, store2ProFl is not looked up: bind
 * passes the root FrameLayout itself, so store2ProFl and getRoot return the same object.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.widget.AutoPollRecyclerView;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FragmentStore2ProBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView proHelp;

  @NonNull
  public final TextView proRestore;

  @NonNull
  public final FotorTextView store2PrivacyPolicy;

  /**
   * Holds the same FrameLayout as rootView, since bind fills it from the root rather than from an
   * ID lookup.
   */
  @NonNull
  public final FrameLayout store2ProFl;

  @NonNull
  public final AutoPollRecyclerView store2ProPollList;

  @NonNull
  public final FotorTextView store2ProProductBannerDesc;

  @NonNull
  public final ImageView store2ProProductBannerImg;

  @NonNull
  public final ConstraintLayout store2ProProductBannerLayout;

  @NonNull
  public final FotorTextView store2ProProductBannerTitle;

  @NonNull
  public final FotorTextButton store2ProProductBtn;

  @NonNull
  public final FotorTextView store2ProProductDesc;

  @NonNull
  public final RecyclerView store2ProProductList;

  @NonNull
  public final FotorTextView store2UserService;

  @NonNull
  public final TextView tv1;

  private FragmentStore2ProBinding(@NonNull FrameLayout rootView, @NonNull TextView proHelp,
      @NonNull TextView proRestore, @NonNull FotorTextView store2PrivacyPolicy,
      @NonNull FrameLayout store2ProFl, @NonNull AutoPollRecyclerView store2ProPollList,
      @NonNull FotorTextView store2ProProductBannerDesc,
      @NonNull ImageView store2ProProductBannerImg,
      @NonNull ConstraintLayout store2ProProductBannerLayout,
      @NonNull FotorTextView store2ProProductBannerTitle,
      @NonNull FotorTextButton store2ProProductBtn, @NonNull FotorTextView store2ProProductDesc,
      @NonNull RecyclerView store2ProProductList, @NonNull FotorTextView store2UserService,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.proHelp = proHelp;
    this.proRestore = proRestore;
    this.store2PrivacyPolicy = store2PrivacyPolicy;
    this.store2ProFl = store2ProFl;
    this.store2ProPollList = store2ProPollList;
    this.store2ProProductBannerDesc = store2ProProductBannerDesc;
    this.store2ProProductBannerImg = store2ProProductBannerImg;
    this.store2ProProductBannerLayout = store2ProProductBannerLayout;
    this.store2ProProductBannerTitle = store2ProProductBannerTitle;
    this.store2ProProductBtn = store2ProProductBtn;
    this.store2ProProductDesc = store2ProProductDesc;
    this.store2ProProductList = store2ProProductList;
    this.store2UserService = store2UserService;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStore2ProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStore2ProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, and a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_store2_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStore2ProBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view to report its ID.
    int id;
    missingId: {
      id = R.id.pro_help;
      TextView proHelp = ViewBindings.findChildViewById(rootView, id);
      if (proHelp == null) {
        break missingId;
      }

      id = R.id.pro_restore;
      TextView proRestore = ViewBindings.findChildViewById(rootView, id);
      if (proRestore == null) {
        break missingId;
      }

      id = R.id.store2_privacy_policy;
      FotorTextView store2PrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (store2PrivacyPolicy == null) {
        break missingId;
      }

      // The root itself becomes store2ProFl, with no ID lookup. This cast runs after the first
      // three lookups, so if those three succeed, a root that is not a FrameLayout throws
      // ClassCastException here rather than a missing-view error.
      FrameLayout rootView_frameLayout = (FrameLayout) rootView;

      id = R.id.store2_pro_poll_list;
      // The generic lookup casts to AutoPollRecyclerView on assignment, so a view of another class
      // under this ID throws ClassCastException instead of reaching the null check.
      AutoPollRecyclerView store2ProPollList = ViewBindings.findChildViewById(rootView, id);
      if (store2ProPollList == null) {
        break missingId;
      }

      id = R.id.store2_pro_product_banner_desc;
      FotorTextView store2ProProductBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (store2ProProductBannerDesc == null) {
        break missingId;
      }

      id = R.id.store2_pro_product_banner_img;
      ImageView store2ProProductBannerImg = ViewBindings.findChildViewById(rootView, id);
      if (store2ProProductBannerImg == null) {
        break missingId;
      }

      id = R.id.store2_pro_product_banner_layout;
      ConstraintLayout store2ProProductBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (store2ProProductBannerLayout == null) {
        break missingId;
      }

      id = R.id.store2_pro_product_banner_title;
      FotorTextView store2ProProductBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (store2ProProductBannerTitle == null) {
        break missingId;
      }

      id = R.id.store2_pro_product_btn;
      FotorTextButton store2ProProductBtn = ViewBindings.findChildViewById(rootView, id);
      if (store2ProProductBtn == null) {
        break missingId;
      }

      id = R.id.store2_pro_product_desc;
      FotorTextView store2ProProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (store2ProProductDesc == null) {
        break missingId;
      }

      id = R.id.store2_pro_product_list;
      RecyclerView store2ProProductList = ViewBindings.findChildViewById(rootView, id);
      if (store2ProProductList == null) {
        break missingId;
      }

      id = R.id.store2_user_service;
      FotorTextView store2UserService = ViewBindings.findChildViewById(rootView, id);
      if (store2UserService == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // rootView is cast again for the root field, yielding the same object as
      // rootView_frameLayout.
      return new FragmentStore2ProBinding((FrameLayout) rootView, proHelp, proRestore,
          store2PrivacyPolicy, rootView_frameLayout, store2ProPollList, store2ProProductBannerDesc,
          store2ProProductBannerImg, store2ProProductBannerLayout, store2ProProductBannerTitle,
          store2ProProductBtn, store2ProProductDesc, store2ProProductList, store2UserService, tv1);
    }
    // For example, if store2_pro_product_btn is absent, the eight views before it were found, id
    // equals R.id.store2_pro_product_btn, and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
