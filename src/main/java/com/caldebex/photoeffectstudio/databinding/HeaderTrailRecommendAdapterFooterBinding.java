/*
 * Holds the FrameLayout root of the footer layout and nothing else, since no child view is looked
 * up. inflate builds the view from the layout resource and hands it to bind, which rejects null
 * and casts it.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class HeaderTrailRecommendAdapterFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HeaderTrailRecommendAdapterFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTrailRecommendAdapterFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTrailRecommendAdapterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached and added to parent afterwards only when attachToParent is
    // true, so parent may be null only when that flag is false.
    View root = inflater.inflate(R.layout.header_trail_recommend_adapter_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTrailRecommendAdapterFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new HeaderTrailRecommendAdapterFooterBinding((FrameLayout) rootView);
  }
}
