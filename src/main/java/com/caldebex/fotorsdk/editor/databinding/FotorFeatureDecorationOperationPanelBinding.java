/*
 * Wraps the fotor_feature_decoration_operation_panel layout, whose root is a DynamicHeightSwitcher
 * and which has no child views bound by ID. Both inflate methods end in bind, which only checks
 * the root for null and casts it.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.DynamicHeightSwitcher;

public final class FotorFeatureDecorationOperationPanelBinding implements ViewBinding {
  @NonNull
  private final DynamicHeightSwitcher rootView;

  private FotorFeatureDecorationOperationPanelBinding(@NonNull DynamicHeightSwitcher rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DynamicHeightSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureDecorationOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureDecorationOperationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that bind gets the layout root; when attachToParent is true the root is
    // added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fotor_feature_decoration_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureDecorationOperationPanelBinding bind(@NonNull View rootView) {
    // The only check bind makes, since no children are looked up; a root of another type fails at
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FotorFeatureDecorationOperationPanelBinding((DynamicHeightSwitcher) rootView);
  }
}
