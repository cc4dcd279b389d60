/*
 * Binds the contest_imagepreview_collectors_activity layout, whose FrameLayout root holds a single
 * LoadMoreRecyclerView, to one typed field. bind keeps the labelled-block pattern of the larger
 * holders even with one child. A miss leaves the block and throws a NullPointerException naming
 * contest_imagepreview_collectors_rv.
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

public final class ContestImagepreviewCollectorsActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LoadMoreRecyclerView, so the view under this id must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final LoadMoreRecyclerView contestImagepreviewCollectorsRv;

  private ContestImagepreviewCollectorsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LoadMoreRecyclerView contestImagepreviewCollectorsRv) {
    this.rootView = rootView;
    this.contestImagepreviewCollectorsRv = contestImagepreviewCollectorsRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestImagepreviewCollectorsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestImagepreviewCollectorsActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; the optional attach follows by
    // hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.contest_imagepreview_collectors_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestImagepreviewCollectorsActivityBinding bind(@NonNull View rootView) {
    // Looks up the required child; on a miss, id names the view that was not found.
    int id;
    missingId: {
      id = R.id.contest_imagepreview_collectors_rv;
      LoadMoreRecyclerView contestImagepreviewCollectorsRv = ViewBindings.findChildViewById(rootView, id);
      if (contestImagepreviewCollectorsRv == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ContestImagepreviewCollectorsActivityBinding((FrameLayout) rootView,
          contestImagepreviewCollectorsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
