/*
 * Binds a vertical feed item variant whose LinearLayout root exposes no child views, so the
 * binding holds only the root reference.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class FeedItemDiscoverVerticalNoPaddingTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FeedItemDiscoverVerticalNoPaddingTopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemDiscoverVerticalNoPaddingTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemDiscoverVerticalNoPaddingTopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters for the inflated root; attachment is decided by
    // attachToParent afterwards.
    View root = inflater.inflate(R.layout.feed_item_discover_vertical_no_padding_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemDiscoverVerticalNoPaddingTopBinding bind(@NonNull View rootView) {
    // Because no child lookup touches rootView, this check is what keeps a null root from being
    // cast and stored; casting null alone would succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new FeedItemDiscoverVerticalNoPaddingTopBinding((LinearLayout) rootView);
  }
}
