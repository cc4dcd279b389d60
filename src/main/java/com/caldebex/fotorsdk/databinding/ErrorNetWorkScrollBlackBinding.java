/*
 * Binds the error_net_work_scroll_black layout, a NestedScrollView root with one required
 * LinearLayout, root_error_layout, and exposes both to callers. inflate with only an inflater
 * creates a detached root with no parent layout params. The three-argument form can also add the
 * root to a parent before handing it to bind.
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

public final class ErrorNetWorkScrollBlackBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout rootErrorLayout;

  private ErrorNetWorkScrollBlackBinding(@NonNull NestedScrollView rootView,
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
  public static ErrorNetWorkScrollBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorNetWorkScrollBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. When attachToParent is true,
    // attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.error_net_work_scroll_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorNetWorkScrollBlackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.root_error_layout;
      LinearLayout rootErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootErrorLayout == null) {
        break missingId;
      }

      return new ErrorNetWorkScrollBlackBinding((NestedScrollView) rootView, rootErrorLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows a resource name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
