/*
 * Binds the FrameLayout root of inspiration_activity and its single LoadMoreRecyclerView child.
 * Either inflate overload builds the view tree from that layout and passes it to bind. bind looks
 * up the recycler by id and throws a NullPointerException naming the resource if it is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class InspirationActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView inspireRecyclerView;

  private InspirationActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LoadMoreRecyclerView inspireRecyclerView) {
    this.rootView = rootView;
    this.inspireRecyclerView = inspireRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspirationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspirationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inspiration_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspirationActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.inspire_recycler_view;
      LoadMoreRecyclerView inspireRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (inspireRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a root of any other type throws
      // ClassCastException here, after the child lookup has already passed.
      return new InspirationActivityBinding((FrameLayout) rootView, inspireRecyclerView);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so the exception
    // text names the missing view and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
