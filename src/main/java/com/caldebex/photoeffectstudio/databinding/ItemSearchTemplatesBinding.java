/*
 * Wraps an item_search_templates layout whose root is itself a RecyclerView, created by inflate or
 * handed to bind. No children are looked up, so bind checks only for null and casts the view to
 * RecyclerView.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class ItemSearchTemplatesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ItemSearchTemplatesBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent. If attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.item_search_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTemplatesBinding bind(@NonNull View rootView) {
    // A null view is rejected with the parameter name. A view that is not a RecyclerView fails at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSearchTemplatesBinding((RecyclerView) rootView);
  }
}
