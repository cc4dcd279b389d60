/*
 * Wraps a vertical feed item whose LinearLayout root has no child views that need lookup, so the
 * binding carries only the root.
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

public final class FeedItemDiscoverVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FeedItemDiscoverVerticalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemDiscoverVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemDiscoverVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters and attached only if the
    // caller asks.
    View root = inflater.inflate(R.layout.feed_item_discover_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemDiscoverVerticalBinding bind(@NonNull View rootView) {
    // bind performs no id lookups, so this explicit check is its only guard; without it a null
    // root would pass the cast, since casting null succeeds, and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FeedItemDiscoverVerticalBinding((LinearLayout) rootView);
  }
}
