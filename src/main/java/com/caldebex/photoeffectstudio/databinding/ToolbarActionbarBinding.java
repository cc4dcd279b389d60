/*
 * Wraps the toolbar_actionbar layout, whose root is itself an androidx Toolbar, so there are no
 * child lookups. inflate produces the view, and bind only null-checks it and casts it. The same
 * object is stored as both rootView and toolbarActionbar.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class ToolbarActionbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ToolbarActionbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarActionbarBinding bind(@NonNull View rootView) {
    // Stands in for child lookups: a null root fails here with the message "rootView" rather than
    // at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an androidx Toolbar throws ClassCastException. Both fields then refer to
    // one instance.
    Toolbar toolbarActionbar = (Toolbar) rootView;

    return new ToolbarActionbarBinding((Toolbar) rootView, toolbarActionbar);
  }
}
