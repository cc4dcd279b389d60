/*
 * Wraps a layout whose ConstraintLayout root has no bound children, so the binding only exposes
 * that root through getRoot. Both inflate overloads inflate the same layout and finish in bind,
 * which rejects null and casts the view.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class HeaderTrailRecommendAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HeaderTrailRecommendAdapterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTrailRecommendAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTrailRecommendAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; attachment, when asked
    // for, goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_trail_recommend_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTrailRecommendAdapterBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderTrailRecommendAdapterBinding((ConstraintLayout) rootView);
  }
}
