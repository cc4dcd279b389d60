/*
 * Wraps the operation loading component layout: a LinearLayout root holding a single ProgressBar
 * found by id. inflate creates the tree and calls bind. bind also works on an existing view, and
 * throws a NullPointerException naming the id if the bar is absent.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;

public final class FotorStoreOperationLoadingComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar fotorFxEffectCategoryLoadingPb;

  private FotorStoreOperationLoadingComponentBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar fotorFxEffectCategoryLoadingPb) {
    this.rootView = rootView;
    this.fotorFxEffectCategoryLoadingPb = fotorFxEffectCategoryLoadingPb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorStoreOperationLoadingComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorStoreOperationLoadingComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, which bind needs. A true flag
    // then attaches it with addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fotor_store_operation_loading_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorStoreOperationLoadingComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fotor_fx_effect_category_loading_pb;
      ProgressBar fotorFxEffectCategoryLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (fotorFxEffectCategoryLoadingPb == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new FotorStoreOperationLoadingComponentBinding((LinearLayout) rootView,
          fotorFxEffectCategoryLoadingPb);
    }
    // Only one lookup exists, so the id reported is always that of the progress bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
