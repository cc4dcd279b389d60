/*
 * Binds the home_page_tool_bar layout, a RelativeLayout holding three ImageViews, a LinearLayout
 * and a TextView, so a toolbar can be set up through named fields. inflate builds the views, and
 * bind looks each one up in declaration order. It leaves the labeled block at the first id that
 * finds nothing, so the binding is either complete or not created.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class HomePageToolBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTopSearch;

  @NonNull
  public final ImageView ivTopSign;

  @NonNull
  public final ImageView ivTopTryProFeature;

  @NonNull
  public final LinearLayout llTopMenus;

  @NonNull
  public final TextView tvTitle;

  private HomePageToolBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTopSearch,
      @NonNull ImageView ivTopSign, @NonNull ImageView ivTopTryProFeature,
      @NonNull LinearLayout llTopMenus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTopSearch = ivTopSearch;
    this.ivTopSign = ivTopSign;
    this.ivTopTryProFeature = ivTopTryProFeature;
    this.llTopMenus = llTopMenus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same layout resource backs every instance; parent only shapes layout params unless
    // attachToParent asks for addView below.
    View root = inflater.inflate(R.layout.home_page_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageToolBarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // These ids use camelCase names, so a missing-view message ends in forms like id/ivTopSign
    // rather than snake_case.
    missingId: {
      id = R.id.ivTopSearch;
      ImageView ivTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSearch == null) {
        break missingId;
      }

      id = R.id.ivTopSign;
      ImageView ivTopSign = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSign == null) {
        break missingId;
      }

      id = R.id.ivTopTryProFeature;
      ImageView ivTopTryProFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTryProFeature == null) {
        break missingId;
      }

      id = R.id.llTopMenus;
      LinearLayout llTopMenus = ViewBindings.findChildViewById(rootView, id);
      if (llTopMenus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // findChildViewById is generic, so the result is cast to TextView on assignment. A view with
      // this id of another type throws ClassCastException instead of being reported missing.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout matches the field type; any other root type fails here.
      return new HomePageToolBarBinding((RelativeLayout) rootView, ivTopSearch, ivTopSign,
          ivTopTryProFeature, llTopMenus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
