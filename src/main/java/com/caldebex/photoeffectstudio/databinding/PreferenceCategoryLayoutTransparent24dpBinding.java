/*
 * Wraps the preference_category_layout_transparent_24dp layout, which exposes no child views, so
 * the holder carries only its LinearLayout root. inflate builds the tree and passes it to bind.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class PreferenceCategoryLayoutTransparent24dpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PreferenceCategoryLayoutTransparent24dpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceCategoryLayoutTransparent24dpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceCategoryLayoutTransparent24dpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so the inflater returns the root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.preference_category_layout_transparent_24dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceCategoryLayoutTransparent24dpBinding bind(@NonNull View rootView) {
    // Only the root is checked, since no child has to be found.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout fails here with ClassCastException.
    return new PreferenceCategoryLayoutTransparent24dpBinding((LinearLayout) rootView);
  }
}
