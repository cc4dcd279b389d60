/*
 * Wraps layout_tool_loading_small, whose root LinearLayout is itself the only bound view. Neither
 * inflate overload nor bind does any child lookup, so a root of the right type is enough to build
 * a binding.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;

/**
 * Binding class for layout file {@code layout_tool_loading_small.xml}.
 */
public final class LayoutToolLoadingSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Both parameters receive the same object from bind, so rootView and loadingLayout always refer
   * to one view.
   */
  private LayoutToolLoadingSmallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolLoadingSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolLoadingSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tool_loading_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolLoadingSmallBinding bind(@NonNull View rootView) {
    // This explicit check replaces the per-id lookups used elsewhere, making a null root fail here
    // with the message rootView rather than later on a cast or call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any LinearLayout is accepted, whatever its id or children; a root of another type throws
    // ClassCastException.
    LinearLayout loadingLayout = (LinearLayout) rootView;

    return new LayoutToolLoadingSmallBinding((LinearLayout) rootView, loadingLayout);
  }
}
