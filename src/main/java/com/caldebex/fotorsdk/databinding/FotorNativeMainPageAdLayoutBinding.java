/*
 * Binds the main-page native ad layout, giving callers typed references to its panel, refresh
 * button, Lottie animation, close icon and ad container. inflate builds the view tree from the
 * layout resource and hands it to bind. bind looks up each child in a fixed order, casts the root
 * to RelativeLayout and fills the final fields. If any of the five children is missing, bind
 * throws and names that view, so a returned binding has no null field.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;

public final class FotorNativeMainPageAdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adPanel;

  @NonNull
  public final LinearLayout adRefreshBtn;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final FrameLayout nativeAdContainer;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private FotorNativeMainPageAdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adPanel, @NonNull LinearLayout adRefreshBtn,
      @NonNull LottieAnimationView animView, @NonNull ImageView closeDialog,
      @NonNull FrameLayout nativeAdContainer) {
    this.rootView = rootView;
    this.adPanel = adPanel;
    this.adRefreshBtn = adRefreshBtn;
    this.animView = animView;
    this.closeDialog = closeDialog;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorNativeMainPageAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorNativeMainPageAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fotor_native_main_page_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorNativeMainPageAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, and a null result breaks out, so id holds the first
    // missing view in order. For example, if ad_panel and ad_refresh_btn are found but anim_view
    // is not, the block exits with id equal to R.id.anim_view and no later lookups run.
    missingId: {
      id = R.id.ad_panel;
      RelativeLayout adPanel = ViewBindings.findChildViewById(rootView, id);
      if (adPanel == null) {
        break missingId;
      }

      id = R.id.ad_refresh_btn;
      LinearLayout adRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (adRefreshBtn == null) {
        break missingId;
      }

      id = R.id.anim_view;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      return new FotorNativeMainPageAdLayoutBinding((RelativeLayout) rootView, adPanel, adRefreshBtn,
          animView, closeDialog, nativeAdContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
