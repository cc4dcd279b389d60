/*
 * Binds the footer layout, a FrameLayout holding a single text view, through the same
 * inflate-then-bind path as the other bindings. bind throws a NullPointerException carrying the
 * ID's full resource name if that text view is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class CustomFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNoMoreData;

  private CustomFooterLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView tvNoMoreData) {
    this.rootView = rootView;
    this.tvNoMoreData = tvNoMoreData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only on request, so parent may be null when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.custom_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFooterLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_no_more_data;
      // With only one lookup, the error path can only ever name tv_no_more_data.
      TextView tvNoMoreData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMoreData == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws a ClassCastException.
      return new CustomFooterLayoutBinding((FrameLayout) rootView, tvNoMoreData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
