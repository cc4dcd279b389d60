/*
 * Binds the error_net_work_scroll layout, whose NestedScrollView root holds one LinearLayout with
 * the id root_error_layout. Both inflate methods pass through bind, which returns the binding when
 * that child is found and throws otherwise.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class ErrorNetWorkScrollBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout rootErrorLayout;

  private ErrorNetWorkScrollBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout rootErrorLayout) {
    this.rootView = rootView;
    this.rootErrorLayout = rootErrorLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorNetWorkScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorNetWorkScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_net_work_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorNetWorkScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below the root, so the LinearLayout must be a descendant. If it
      // is absent, id still holds root_error_layout and the exception below reports that name.
      id = R.id.root_error_layout;
      LinearLayout rootErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootErrorLayout == null) {
        break missingId;
      }

      // If the layout's root is not a NestedScrollView, this cast throws ClassCastException rather
      // than the NullPointerException below.
      return new ErrorNetWorkScrollBinding((NestedScrollView) rootView, rootErrorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
