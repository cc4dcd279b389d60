/*
 * Wraps the fotor_loading_status_panel layout: a FrameLayout root holding an included loading view
 * and a FotorTextView. bind first resolves the include's root by id and passes it to
 * LoadingProgressMediumBinding.bind, then looks up the text view. The root is also exposed as
 * rootLayout, so getRoot() and rootLayout refer to the same object.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.LoadingProgressMediumBinding;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FotorLoadingStatusPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingProgressMediumBinding loadingView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FotorTextView tvNoData;

  private FotorLoadingStatusPanelBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingProgressMediumBinding loadingView, @NonNull FrameLayout rootLayout,
      @NonNull FotorTextView tvNoData) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorLoadingStatusPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorLoadingStatusPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If given, parent supplies layout parameters only; attaching happens through addView below.
    View root = inflater.inflate(R.layout.fotor_loading_status_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorLoadingStatusPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.loading_view;
      // Fetched as plain View. Typing the included layout's children is left to the nested binding
      // created on the next line.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingProgressMediumBinding binding_loadingView = LoadingProgressMediumBinding.bind(loadingView);

      // rootLayout is the root view itself, taken by cast, so it needs no lookup and can never be
      // reported as missing.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tv_no_data;
      FotorTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FotorLoadingStatusPanelBinding((FrameLayout) rootView, binding_loadingView,
          rootLayout, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
