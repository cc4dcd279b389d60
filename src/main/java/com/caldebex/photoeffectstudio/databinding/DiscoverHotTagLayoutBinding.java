/*
 * Binds the discover_hot_tag_layout layout, whose only required child is a RecyclerView under a
 * LinearLayout root. With just one view to find, bind checks it directly instead of using a
 * labelled block. It throws a NullPointerException naming hot_tag_recycler when that view is
 * absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class DiscoverHotTagLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hotTagRecycler;

  private DiscoverHotTagLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView hotTagRecycler) {
    this.rootView = rootView;
    this.hotTagRecycler = hotTagRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverHotTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverHotTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching waits for the
    // addView below.
    View root = inflater.inflate(R.layout.discover_hot_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverHotTagLayoutBinding bind(@NonNull View rootView) {
    // R.id.hot_tag_recycler is used both here and for the error message, so the two always refer
    // to the same id.
    RecyclerView hotTagRecycler = ViewBindings.findChildViewById(rootView, R.id.hot_tag_recycler);
    if (hotTagRecycler == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.hot_tag_recycler);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DiscoverHotTagLayoutBinding((LinearLayout) rootView, hotTagRecycler);
  }
}
