/*
 * Binds the search-layout tree, whose root FrameLayout is itself the content container, so bind
 * does no lookups and only casts the root.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class FragmentSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final FrameLayout contentLayout;

  private FragmentSearchLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLayoutBinding bind(@NonNull View rootView) {
    // Without this check, a null root would cast without error and the binding would hold nulls in
    // fields marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of a type other than FrameLayout fails here with ClassCastException.
    FrameLayout contentLayout = (FrameLayout) rootView;

    return new FragmentSearchLayoutBinding((FrameLayout) rootView, contentLayout);
  }
}
