/*
 * Gives typed access to layout_shape_crop_footer: a FrameLayout root containing a RecyclerView
 * with id recycler_view. inflate builds the tree and hands it to bind, which refuses to create a
 * binding without that list, so callers can attach adapters to recyclerView without null checks.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

/**
 * Binding class for layout file {@code layout_shape_crop_footer.xml}.
 */
public final class LayoutShapeCropFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutShapeCropFooterBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShapeCropFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShapeCropFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the parent's layout params to the root without attaching it, and attaches it only
    // afterwards, so that bind receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_shape_crop_footer, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShapeCropFooterBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the single lookup share the error path. Breaking leaves id equal to
    // R.id.recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting assumes the root is a FrameLayout, and a different root type throws
      // ClassCastException.
      return new LayoutShapeCropFooterBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the absent id instead of its integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
