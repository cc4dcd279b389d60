/*
 * Binds a screen layout rooted in a FrameLayout that holds a LoadMoreRecyclerView and a
 * SwipeRefreshLayout, each exposed as a public final field. Inflating through either inflate
 * overload ends in bind. bind finds the list first and the refresh layout second, and throws a
 * NullPointerException naming the first id it cannot resolve. A returned instance therefore always
 * carries both views.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class ContestSectionMoreActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView contestDetailMainRecyclerview;

  @NonNull
  public final SwipeRefreshLayout contestDetailSwiperefresh;

  private ContestSectionMoreActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LoadMoreRecyclerView contestDetailMainRecyclerview,
      @NonNull SwipeRefreshLayout contestDetailSwiperefresh) {
    this.rootView = rootView;
    this.contestDetailMainRecyclerview = contestDetailMainRecyclerview;
    this.contestDetailSwiperefresh = contestDetailSwiperefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestSectionMoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is detached and carries no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestSectionMoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root, not the parent; attaching,
    // when asked for, happens through addView.
    View root = inflater.inflate(R.layout.contest_section_more_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestSectionMoreActivityBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.contest_detail_main_recyclerview;
      LoadMoreRecyclerView contestDetailMainRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailMainRecyclerview == null) {
        break missingId;
      }

      id = R.id.contest_detail_swiperefresh;
      SwipeRefreshLayout contestDetailSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (contestDetailSwiperefresh == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view from a layout with a different root
      // type throws ClassCastException.
      return new ContestSectionMoreActivityBinding((FrameLayout) rootView,
          contestDetailMainRecyclerview, contestDetailSwiperefresh);
    }
    // Turns the failed id into its full resource name, so the exception message points to the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
