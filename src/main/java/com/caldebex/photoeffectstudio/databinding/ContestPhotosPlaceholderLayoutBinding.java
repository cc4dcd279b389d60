/*
 * Binds a placeholder layout rooted in a RelativeLayout that holds two text views and an included
 * loading view, and exposes each as a typed field. Both inflate overloads create the root view and
 * hand it to bind, which also serves callers that inflated the view elsewhere. bind resolves the
 * children in a fixed order and wraps the loading view in LoadingProgressMediumBinding. It throws
 * as soon as one id is absent, so a partly filled instance is never returned.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.LoadingProgressMediumBinding;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContestPhotosPlaceholderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FotorTextView contestPhotosExceptionLabel;

  /**
   * A nested binding, not a view: the views inside the loading include are reached through this
   * binding's own fields.
   */
  @NonNull
  public final LoadingProgressMediumBinding contestPhotosLoading;

  @NonNull
  public final FotorTextView contestPhotosNoPhotosLayout;

  private ContestPhotosPlaceholderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FotorTextView contestPhotosExceptionLabel,
      @NonNull LoadingProgressMediumBinding contestPhotosLoading,
      @NonNull FotorTextView contestPhotosNoPhotosLayout) {
    this.rootView = rootView;
    this.contestPhotosExceptionLabel = contestPhotosExceptionLabel;
    this.contestPhotosLoading = contestPhotosLoading;
    this.contestPhotosNoPhotosLayout = contestPhotosNoPhotosLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestPhotosPlaceholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestPhotosPlaceholderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, so the returned
    // binding's root is always the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.contest_photos_placeholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestPhotosPlaceholderLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.contest_photos_exception_label;
      FotorTextView contestPhotosExceptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotosExceptionLabel == null) {
        break missingId;
      }

      id = R.id.contest_photos_loading;
      // Looked up as a plain View because it is only passed on to the nested binding's bind, which
      // takes the included root.
      View contestPhotosLoading = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotosLoading == null) {
        break missingId;
      }
      LoadingProgressMediumBinding binding_contestPhotosLoading = LoadingProgressMediumBinding.bind(contestPhotosLoading);

      id = R.id.contest_photos_no_photos_layout;
      FotorTextView contestPhotosNoPhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotosNoPhotosLayout == null) {
        break missingId;
      }

      return new ContestPhotosPlaceholderLayoutBinding((RelativeLayout) rootView,
          contestPhotosExceptionLabel, binding_contestPhotosLoading, contestPhotosNoPhotosLayout);
    }
    // Example: if contest_photos_loading is absent, id still holds that id when the block is left,
    // so the message ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
