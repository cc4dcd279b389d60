/*
 * Wraps a layout whose root is itself the only referenced view. bind does no child lookups: it
 * checks for null and casts the root to LinearLayout, so both fields hold the same view.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.store.R;

public final class FotorStoreLoadingProgressMediumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fotorStore2Loading;

  private FotorStoreLoadingProgressMediumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fotorStore2Loading) {
    this.rootView = rootView;
    this.fotorStore2Loading = fotorStore2Loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStoreLoadingProgressMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStoreLoadingProgressMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_store_loading_progress_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStoreLoadingProgressMediumBinding bind(@NonNull View rootView) {
    // The one check here: with no lookups to fail, a null root is the only case reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the loading view, so fotorStore2Loading and getRoot return one object.
    // A root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout fotorStore2Loading = (LinearLayout) rootView;

    return new FotorStoreLoadingProgressMediumBinding((LinearLayout) rootView, fotorStore2Loading);
  }
}
