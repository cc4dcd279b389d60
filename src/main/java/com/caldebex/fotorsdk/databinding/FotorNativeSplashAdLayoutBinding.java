/*
 * Binds the native splash ad layout, exposing its spacers, toolbar placeholder, ad containers and
 * skip button as typed fields. bind looks up six children by id in a fixed order and uses the root
 * itself as the seventh field, nativeAdPannel, so that field and getRoot return the same
 * RelativeLayout. inflate creates the tree from the layout resource and passes it to bind. Any
 * missing child makes bind throw with that view's resource name.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorNativeSplashAdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Space adBtnPlaceholder;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final Toolbar adPlaceholderBar;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final RelativeLayout nativeAdPannel;

  @NonNull
  public final FotorTextView skipBtn;

  @NonNull
  public final Space space;

  /**
   * Private, and bind is its only caller. bind passes rootView twice, once as the root and once as
   * nativeAdPannel.
   */
  private FotorNativeSplashAdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Space adBtnPlaceholder, @NonNull RelativeLayout adContainer,
      @NonNull Toolbar adPlaceholderBar, @NonNull FrameLayout nativeAdContainer,
      @NonNull RelativeLayout nativeAdPannel, @NonNull FotorTextView skipBtn,
      @NonNull Space space) {
    this.rootView = rootView;
    this.adBtnPlaceholder = adBtnPlaceholder;
    this.adContainer = adContainer;
    this.adPlaceholderBar = adPlaceholderBar;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdPannel = nativeAdPannel;
    this.skipBtn = skipBtn;
    this.space = space;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorNativeSplashAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorNativeSplashAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. The view is attached below, which fails on a null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_native_splash_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorNativeSplashAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it identifies the view that was not
    // found. For example, a layout lacking skipBtn exits with id set to R.id.skipBtn after the
    // first four lookups succeed.
    missingId: {
      id = R.id.ad_btn_placeholder;
      Space adBtnPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adBtnPlaceholder == null) {
        break missingId;
      }

      id = R.id.adContainer;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_placeholder_bar;
      Toolbar adPlaceholderBar = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholderBar == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // The root view itself is the ad panel
      RelativeLayout nativeAdPannel = (RelativeLayout) rootView;

      // The root has already been cast by this point, so a root that is not a RelativeLayout
      // throws ClassCastException before skipBtn or space is checked.
      id = R.id.skipBtn;
      FotorTextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new FotorNativeSplashAdLayoutBinding((RelativeLayout) rootView, adBtnPlaceholder,
          adContainer, adPlaceholderBar, nativeAdContainer, nativeAdPannel, skipBtn, space);
    }
    // Resolves the failing id to its resource name for the exception text, and the binding is
    // never built with a view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
