/*
 * Binds the pop color layout, a FrameLayout root holding a NumberSeekbar, a LinearLayout and a
 * PopColorView. Inflate builds the tree from the layout resource, and bind resolves the three
 * children by id, building the binding only when all are found.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.art.doublefilters.PopColorView;
import com.caldebex.fotorsdk.widget.NumberSeekbar;

public final class ViewPopColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NumberSeekbar fotorDoubleFilterSeek;

  @NonNull
  public final LinearLayout llStrength;

  @NonNull
  public final PopColorView popcolorView;

  private ViewPopColorBinding(@NonNull FrameLayout rootView,
      @NonNull NumberSeekbar fotorDoubleFilterSeek, @NonNull LinearLayout llStrength,
      @NonNull PopColorView popcolorView) {
    this.rootView = rootView;
    this.fotorDoubleFilterSeek = fotorDoubleFilterSeek;
    this.llStrength = llStrength;
    this.popcolorView = popcolorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it. addView below attaches it when asked and throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.view_pop_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopColorBinding bind(@NonNull View rootView) {
    int id;
    // Checks run fotor_double_filter_seek, ll_strength, then popcolor_view. If only popcolor_view
    // is missing, both earlier lookups succeed and the exception names popcolor_view.
    missingId: {
      id = R.id.fotor_double_filter_seek;
      NumberSeekbar fotorDoubleFilterSeek = ViewBindings.findChildViewById(rootView, id);
      if (fotorDoubleFilterSeek == null) {
        break missingId;
      }

      id = R.id.ll_strength;
      LinearLayout llStrength = ViewBindings.findChildViewById(rootView, id);
      if (llStrength == null) {
        break missingId;
      }

      id = R.id.popcolor_view;
      PopColorView popcolorView = ViewBindings.findChildViewById(rootView, id);
      if (popcolorView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a FrameLayout.
      return new ViewPopColorBinding((FrameLayout) rootView, fotorDoubleFilterSeek, llStrength,
          popcolorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
