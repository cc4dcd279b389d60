/*
 * Wraps the ConstraintLayout root of item_search_result_works, inflated here or passed to bind. No
 * child views are looked up, so bind only checks for null and casts the view to the root type.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class ItemSearchResultWorksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemSearchResultWorksBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is returned. parent must be non-null if attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_search_result_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultWorksBinding bind(@NonNull View rootView) {
    // Throws with the parameter name for a null view. A non-ConstraintLayout view fails at the
    // cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSearchResultWorksBinding((ConstraintLayout) rootView);
  }
}
