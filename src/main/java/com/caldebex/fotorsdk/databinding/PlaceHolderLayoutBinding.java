/*
 * Inflates a placeholder FrameLayout that contains an included loading view, and exposes that view
 * through its own LoadingProgressMediumBinding. bind first treats the root itself as
 * placeHolderLayout. It then finds the included child by id and binds it, nesting one holder
 * inside the other.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class PlaceHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the private root, exposed as a public field.
   */
  @NonNull
  public final FrameLayout placeHolderLayout;

  @NonNull
  public final LoadingProgressMediumBinding placeHolderLoading;

  private PlaceHolderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout placeHolderLayout,
      @NonNull LoadingProgressMediumBinding placeHolderLoading) {
    this.rootView = rootView;
    this.placeHolderLayout = placeHolderLayout;
    this.placeHolderLoading = placeHolderLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.place_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceHolderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed because the root itself fills this field, so it cannot be missing; a
      // root that is not a FrameLayout throws ClassCastException.
      FrameLayout placeHolderLayout = (FrameLayout) rootView;

      id = R.id.place_holder_loading;
      View placeHolderLoading = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderLoading == null) {
        break missingId;
      }
      // Delegates to the nested bind, which requires the found child to be a LinearLayout.
      LoadingProgressMediumBinding binding_placeHolderLoading = LoadingProgressMediumBinding.bind(placeHolderLoading);

      return new PlaceHolderLayoutBinding((FrameLayout) rootView, placeHolderLayout, binding_placeHolderLoading);
    }
    // Only place_holder_loading can be reported as missing, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
