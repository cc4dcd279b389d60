/*
 * Binds the search_photo_result_status_layout resource. bind finds the loading_view and tv_no_data
 * children by id and passes the first to LoadingProgressMediumBinding.bind, so callers reach it as
 * a nested binding. Both are stored beside the FrameLayout root. Both inflate overloads end in
 * bind, so every instance has passed the same checks.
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

public final class SearchPhotoResultStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingProgressMediumBinding loadingView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FotorTextView tvNoData;

  private SearchPhotoResultStatusLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingProgressMediumBinding loadingView, @NonNull FrameLayout rootLayout,
      @NonNull FotorTextView tvNoData) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    // rootLayout and rootView are the same object, set from one cast in bind.
    this.rootLayout = rootLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPhotoResultStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPhotoResultStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_photo_result_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPhotoResultStatusLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so a missing loading_view is reported
      // under this layout's own id before anything inside it is looked up.
      LoadingProgressMediumBinding binding_loadingView = LoadingProgressMediumBinding.bind(loadingView);

      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tv_no_data;
      FotorTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new SearchPhotoResultStatusLayoutBinding((FrameLayout) rootView, binding_loadingView,
          rootLayout, tvNoData);
    }
    // id still holds the lookup that failed; for example, if loading_view is found but tv_no_data
    // is not, the message names tv_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
