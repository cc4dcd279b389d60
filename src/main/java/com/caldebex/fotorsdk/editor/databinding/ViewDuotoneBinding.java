/*
 * Binds the duotone layout, a FrameLayout root with a single DuoToneView child that callers reach
 * through the doutoneView field. Inflate builds the tree, and bind checks that the one child is
 * present.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.duotone.DuoToneView;

public final class ViewDuotoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DuoToneView doutoneView;

  private ViewDuotoneBinding(@NonNull FrameLayout rootView, @NonNull DuoToneView doutoneView) {
    this.rootView = rootView;
    this.doutoneView = doutoneView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDuotoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDuotoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_duotone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDuotoneBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block. A missing DuoToneView throws at once with its
    // id named, and a root that is not a FrameLayout fails at the cast below with
    // ClassCastException.
    int id = R.id.doutone_view;
    DuoToneView doutoneView = ViewBindings.findChildViewById(rootView, id);
    if (doutoneView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewDuotoneBinding((FrameLayout) rootView, doutoneView);
  }
}
