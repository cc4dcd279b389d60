/*
 * Wraps the LinearLayout root of item_search_result_features, either inflated here or passed to
 * bind. Both inflate overloads end in bind, and no child views are looked up, so getRoot is the
 * only thing the binding gives access to.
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

public final class ItemSearchResultFeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemSearchResultFeaturesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the new root, not the parent, is returned. This means
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_result_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultFeaturesBinding bind(@NonNull View rootView) {
    // A null view fails here with the parameter name. A view that is not a LinearLayout fails at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSearchResultFeaturesBinding((LinearLayout) rootView);
  }
}
